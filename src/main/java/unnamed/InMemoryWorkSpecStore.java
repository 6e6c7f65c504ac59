/*
 * Keeps one StartStopToken per WorkGenerationalId in an insertion-ordered map. A token is created
 * on the first request for an id, and the same token is handed back afterwards. Tokens can be
 * removed one id at a time, or for every generation that shares a work spec id string. The map is
 * a plain LinkedHashMap with no locking.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InMemoryWorkSpecStore implements StartStopTokens {
    public final Map workSpecsById = new LinkedHashMap();

    @Override
    public StartStopToken tokenFor(WorkSpec spec) {
        return Jo0.a(this, spec);
    }

    @Override
    public StartStopToken tokenFor(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Map map = this.workSpecsById;
        Object result = map.get(id);
        // Get-or-create: a repeated id returns the existing token rather than a new one.
        if (result == null) {
            result = new StartStopToken(id);
            map.put(id, result);
        }
        return (StartStopToken) result;
    }

    @Override
    public StartStopToken remove(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return (StartStopToken) this.workSpecsById.remove(id);
    }

    @Override
    public boolean contains(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return this.workSpecsById.containsKey(id);
    }

    @Override
    public List remove(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Map map = this.workSpecsById;
        // Matches are gathered first and removed in a second pass, because removing from the map
        // while iterating its entry set would throw ConcurrentModificationException. The returned
        // list keeps insertion order and is empty when no id matches.
        LinkedHashMap result = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), workSpecId)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        for (WorkGenerationalId key : (Set<WorkGenerationalId>) result.keySet()) {
            this.workSpecsById.remove(key);
        }
        return CollectionsKt___CollectionsKt.toList(result.values());
    }
}
