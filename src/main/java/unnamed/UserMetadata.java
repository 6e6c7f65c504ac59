/*
 * Holds per-session user metadata: custom keys, internal keys, a bounded log buffer and a user id,
 * each kept in memory and written through MetadataSerializer. A key change marks its KeyStore
 * dirty and queues one background persist. That persist snapshots the map, clears the mark and
 * writes under the current userId. from restores all four from storage without marking anything
 * dirty. setUserId switches the storage identifier and queues a write of the current keys, drained
 * logs and stored user id under the new identifier.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/** Metadata store for holding user related data, including custom keys and user id. */
public class UserMetadata {

  @NonNull public final BackgroundExecutor backgroundTasks;
  @NonNull public final MetadataSerializer metadataStore;

  /**
   * Custom keys allow values up to 1024 characters; internal keys allow up to 8192. Both are
   * capped at 64 entries.
   */
  @NonNull public final KeyStore customKeys = new KeyStore(false);
  @NonNull public final KeyStore internalKeys = new KeyStore(true);
  /**
   * Buffer sized for 128 entries.
   */
  @NonNull public final LogQueue logBuffer = new LogQueue(UserMetadata.MAX_LOG_SIZE);

  /**
   * The mark stays false everywhere in this class. The reference holds the user id value, which is
   * separate from the storage identifier in userId.
   */
  @NonNull
  public final AtomicMarkableReference<String> userIdRef =
      new AtomicMarkableReference<String>(null, false);
  /**
   * Identifier that persist and setUserId use as the storage key. It starts as the session
   * identifier.
   */
  @NonNull public String userId;

  // region Data Store
  public class KeyStore {
    /**
     * Picks the value length limit and is passed to writeKeys so custom and internal keys are
     * stored apart.
     */
    public final boolean internal;
    /**
     * The mark is the dirty flag. setKey sets it, and persist clears it under the KeyStore's lock.
     */
    @NonNull
    public final AtomicMarkableReference<KeyValueMap> store;
    /**
     * Holds the queued persist task, or null when none is queued.
     */
    @NonNull public final AtomicReference<Runnable> pendingPersist = new AtomicReference<>(null);

    public KeyStore(boolean internal) {
      this.internal = internal;

      final int maxValueLen = internal ? MAX_INTERNAL_KEY_VALUE_LENGTH : MAX_ATTRIBUTE_SIZE;
      this.store =
          new AtomicMarkableReference<KeyValueMap>(
              new KeyValueMap(MAX_ATTRIBUTES, maxValueLen), false);
    }

    public Map<String, String> getKeys() {
      return store.getReference().getMap();
    }

    /**
     * compareAndSet lets only one task be queued. For example, two setKey calls in quick
     * succession queue one task, and that task writes both changes because it reads the map when
     * it runs. The task clears pendingPersist before writing, so a change made during the write
     * queues a new persist instead of being lost.
     */
    public final void schedulePersist() {
      // Do not queue more than one persist at a time
      final Runnable task =
          () -> {
            // Cleared first, so a new persist can be queued during write
            pendingPersist.set(null);
            persist();
          };

      if (pendingPersist.compareAndSet(null, task)) {
        backgroundTasks.executor.execute(task);
      }
    }

    /**
     * The snapshot and mark reset happen together under the lock, so a concurrent setKey either
     * lands in this snapshot or re-marks the store for the next persist. The write itself runs
     * outside the lock. An unmarked store writes nothing.
     */
    public final void persist() {
      final Map<String, String> keys;
      synchronized (this) {
        if (!store.isMarked()) {
          return;
        }
        keys = store.getReference().getMap();
        store.set(store.getReference(), false);
      }

      metadataStore.writeKeys(userId, keys, this.internal);
    }

    /** @return true if key successfully set */
    public boolean setKey(@NonNull String key, @Nullable String value) {

      // Mark only when the value changed
      synchronized (this) {
        // An unchanged value leaves the mark alone and queues no persist.
        if (!this.store.getReference().setIfChanged(key, value)) {
          return false;
        }
        this.store.set(this.store.getReference(), true);
      }

      schedulePersist();
      return true;
    }
  }
  // endregion

  // region Constructors
  public UserMetadata(
      @NonNull String sessionIdentifier,
      @NonNull SettingsProvider settingsProvider,
      @NonNull BackgroundExecutor backgroundTasks) {
    // The session identifier becomes the initial storage key.
    this.userId = sessionIdentifier;
    this.metadataStore = new MetadataSerializer(settingsProvider);
    this.backgroundTasks = backgroundTasks;
  }

  /**
   * Restored keys go straight into the maps without setting the dirty mark. The loaded data is
   * therefore not rewritten until a later setKey changes something.
   */
  public static UserMetadata from(
      @NonNull String sessionIdentifier,
      @NonNull SettingsProvider settingsProvider,
      @NonNull BackgroundExecutor backgroundTasks) {
    final MetadataSerializer metadataSerializer = new MetadataSerializer(settingsProvider);
    UserMetadata metadata = new UserMetadata(sessionIdentifier, settingsProvider, backgroundTasks);

    metadata.customKeys.store.getReference().putAll(metadataSerializer.deserializeKeys(sessionIdentifier, false));
    metadata.internalKeys.store.getReference().putAll(metadataSerializer.deserializeKeys(sessionIdentifier, true));
    metadata.userIdRef.set(metadataSerializer.deserializeUserId(sessionIdentifier), false);
    metadata.logBuffer.add(metadataSerializer.deserializeLogs(sessionIdentifier));

    return metadata;
  }
  // endregion

  /** Reads the stored user id for the given session. */
  public static String loadUserId(String sessionIdentifier, final SettingsProvider provider) {
    return new MetadataSerializer(provider).deserializeUserId(sessionIdentifier);
  }

  public static final int MAX_ATTRIBUTES = 64;
  private static final int MAX_ATTRIBUTE_SIZE = 1024;
  private static final int MAX_INTERNAL_KEY_VALUE_LENGTH = 8192;

  public static final int MAX_LOG_SIZE = 128;

  @NonNull
  public Map<String, String> getCustomKeys() {
      return customKeys.getKeys();
  }

  @NonNull
  public List<String> getLogs() {
      return logBuffer.getLogs();
  }

  @Nullable
  public String getUserIdValue() {
      return userIdRef.getReference();
  }

  public boolean setCustomKey(@NonNull String key, @NonNull String value) {
    return customKeys.setKey(key, value);
  }

  /**
   * Returns a merged view for one event, leaving the stored custom keys untouched. Keys and values
   * are sanitized to 1024 characters. Once the copy holds 64 entries, new keys are counted as
   * ignored, but existing keys are still overwritten. Example: with 64 stored keys and input of
   * two new keys plus one existing key, two are ignored and one is replaced. Empty input returns
   * the stored map itself.
   */
  @NonNull
  public Map<String, String> sanitizeAndLimit(@NonNull Map<String, String> keysAndValues) {
    if (keysAndValues.isEmpty()) {
      return customKeys.getKeys();
    }

    // Copy current map and apply changes to it
    final Map<String, String> createMap = this.customKeys.getKeys();
    final Map<String, String> map = new HashMap<String, String>(createMap);
    int ignored = 0;
    for (Map.Entry<String, String> entry : keysAndValues.entrySet()) {
      // The key is sanitized before the limit check, so the containsKey test compares the
      // sanitized form.
      final String key = KeyValueMap.sanitize(entry.getKey(), UserMetadata.MAX_ATTRIBUTE_SIZE);

      // Did we hit limit, and is this a new entry?
      if (map.size() >= UserMetadata.MAX_ATTRIBUTES && !map.containsKey(key)) {
        ignored++;
        continue;
      }

      map.put(key, KeyValueMap.sanitize(entry.getValue(), UserMetadata.MAX_ATTRIBUTE_SIZE));
    }

    if (ignored > 0) {
      final CrashlyticsLogger logger = CrashlyticsLogger.getInstance();
      logger.warn(
          "Ignored "
              + ignored
              + " keys when adding event specific keys. Maximum allowable: "
              + UserMetadata.MAX_ATTRIBUTE_SIZE);
    }

    return Collections.unmodifiableMap(map);
  }

  /**
   * Keys are read and logs drained before the task is queued. The background write therefore uses
   * that snapshot and the new id, while the user id value is read only when the task runs. Each
   * part is written only if present: a non-null user id, non-empty keys, non-empty logs.
   */
  public void setUserId(String id) {
    synchronized (this.userId) {
      this.userId = id;

      final Map<String, String> keys = this.customKeys.getKeys();
      final List<String> logs = this.logBuffer.drain();

      this.backgroundTasks
          .executor
          .execute(
              () -> {
                if (this.getUserIdValue() != null) {
                  this.metadataStore.writeUserId(id, this.getUserIdValue());
                }

                if (!keys.isEmpty()) {
                  this.metadataStore.writeKeys(id, keys);
                }

                if (!logs.isEmpty()) {
                  this.metadataStore.writeLogs(id, logs);
                }
              });
    }
  }
}
