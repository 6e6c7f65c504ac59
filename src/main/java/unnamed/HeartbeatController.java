/*
 * Collects stored heartbeat records and hands them out as one compressed payload, and records a
 * new heartbeat on request. Both public tasks return at once with an empty result when UserState
 * reports the device locked. Otherwise they run on the injected executor, synchronized on the
 * controller, so a payload read-and-delete and a store never interleave. Storage is reached
 * through storageProvider and the user-agent string through clockProvider, and component()
 * declares how a dependency container builds the controller.
 */
package unnamed;

import android.content.Context;
import android.util.Base64OutputStream;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartbeatController implements HeartbeatPayloadSource, HeartbeatInfoSource {

    public final LazySupplier storageProvider;
    public final Set<HeartbeatAgent> heartbeatAgents;
    public final Executor executor;
    public final LazySupplier clockProvider;
    public final Context context;

    public HeartbeatController(LazySupplier provider, Set<HeartbeatAgent> set,
                                  Executor executor,
                                  LazySupplier provider2,
                                  Context context) {
        this.storageProvider = provider;
        this.heartbeatAgents = set;
        this.executor = executor;
        this.clockProvider = provider2;
        this.context = context;
    }

    public HeartbeatController(Context context, String str, Set<HeartbeatAgent> set, LazySupplier provider, Executor executor) {
        // HeartbeatStorage is not built here but inside the lambda, from the context and key
        // passed in, when the supplier's get() is called from a task.
        this(() -> new HeartbeatStorage(context, str), set, executor, provider, context);
    }

    public static ComponentSpec component() {
        // The executor dependency is looked up under its BackgroundQualifier key, so the container
        // supplies that qualified executor and not a plain one.
        QualifiedKey unqualified = QualifiedKey.of(BackgroundQualifier.class, Executor.class);
        // The factory passes the AppInstance persistence key on as the storage key, so heartbeat
        // storage is keyed per app instance.
        return ComponentSpec.builder(HeartbeatController.class, HeartbeatPayloadSource.class, HeartbeatInfoSource.class).add(DependencySpec.required(Context.class)).add(DependencySpec.required(AppInstance.class)).add(DependencySpec.setOf(HeartbeatAgent.class)).add(DependencySpec.requiredProvider(UserAgentSource.class)).add(DependencySpec.requiredQualified(unqualified)).factory(container -> new HeartbeatController(
                (Context) container.get(Context.class),
                ((AppInstance) container.get(AppInstance.class)).getPersistenceKey(),
                container.setOf(HeartbeatAgent.class),
                container.getProvider(UserAgentSource.class),
                (Executor) container.getQualified(unqualified))).build();
    }

    @Override
    public Task<String> getHeartbeatsPayload() {
        if (!UserState.isUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, () -> {
            synchronized (HeartbeatController.this) {
                HeartbeatStorage storage = (HeartbeatStorage) this.storageProvider.get();
                // Reading and deleting happen inside the same synchronized block as
                // deleteOldHeartbeats' store, so a concurrently stored heartbeat lands either in
                // this payload or in a later one, not between the two steps.
                List<HeartbeatEntry> list = storage.getAllHeartbeats();
                storage.deleteAllHeartbeats();
                JSONArray payload = new JSONArray();
                // Each stored entry becomes {"agent": ..., "dates": [...]}; with no entries the
                // result is still an object with an empty heartbeats array and version 2.
                for (int i = 0; i < list.size(); i++) {
                    HeartbeatEntry heartbeatResult = list.get(i);
                    JSONObject json = new JSONObject();
                    json.put("agent", heartbeatResult.getUserAgent());
                    json.put("dates", new JSONArray(heartbeatResult.getDates()));
                    payload.put(json);
                }
                JSONObject obj = new JSONObject();
                obj.put("heartbeats", payload);
                obj.put("version", "2");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 11 = NO_PADDING | NO_WRAP | URL_SAFE
                try (OutputStream out = new Base64OutputStream(baos, 11)) {
                    // The GZIP stream closes first and writes its trailer into the Base64 stream;
                    // the outer close then flushes the last Base64 characters. Reading baos before
                    // both closes would give a truncated string.
                    try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                        gz.write(obj.toString().getBytes("UTF-8"));
                    }
                }

                // Base64 output is plain ASCII, so decoding the bytes as UTF-8 returns the encoded
                // text unchanged.
                return baos.toString("UTF-8");
            }
        });
    }

    /**
     * Stores one heartbeat stamped with the current wall-clock time and the user-agent string from
     * clockProvider; it does nothing when no agents are registered or the user is locked.
     */
    public Task<Void> deleteOldHeartbeats() {
        if (this.heartbeatAgents.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserState.isUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, () -> {
            synchronized (HeartbeatController.this) {
                ((HeartbeatStorage) this.storageProvider.get()).storeHeartbeat(System.currentTimeMillis(), ((UserAgentSource) this.clockProvider.get()).getUserAgent());
                return null;
            }
        });
    }
}
