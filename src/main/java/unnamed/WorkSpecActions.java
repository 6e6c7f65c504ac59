package unnamed;

public abstract class WorkSpecActions {

    public static void stopWork(WB0 target, Io0 workSpecId) {
        XF.e(workSpecId, "workSpecId");
        target.e(workSpecId, null);
    }

    public static void stopWorkUnknownReason(WB0 target, Io0 workSpecId) {
        XF.e(workSpecId, "workSpecId");
        // This makes the same call as stopWorkWithReason, with a fixed reason of -512.
        target.a(workSpecId, -512);
    }

    public static void stopWorkWithReason(WB0 target, Io0 workSpecId, int reason) {
        XF.e(workSpecId, "workSpecId");
        target.a(workSpecId, reason);
    }
}
