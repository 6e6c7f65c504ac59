/*
 * Immutable pair of a name and a work spec id, both checked non-null at construction so the
 * getters never return null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WorkSpecIdentifier {
    public final String name;
    public final String workSpecId;

    public WorkSpecIdentifier(String name, String workSpecId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.name = name;
        this.workSpecId = workSpecId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getWorkSpecId() {
        return this.workSpecId;
    }
}
