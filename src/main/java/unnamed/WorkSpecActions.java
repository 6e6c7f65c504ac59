/*
 * Static helpers that null-check the token and pass it to a WorkLauncher, either to start work or
 * to stop it with a given or fixed reason.
 */
package unnamed;

import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkSpecActions {

    public static void startWork(WorkLauncher target, StartStopToken workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        target.startWork(workSpecId, null);
    }

    public static void stopWorkUnknownReason(WorkLauncher target, StartStopToken workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        // Stops with the fixed reason -512 instead of one supplied by the caller.
        target.stopWork(workSpecId, -512);
    }

    public static void stopWorkWithReason(WorkLauncher target, StartStopToken workSpecId, int reason) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        target.stopWork(workSpecId, reason);
    }
}
