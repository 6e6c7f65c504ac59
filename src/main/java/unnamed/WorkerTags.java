package unnamed;

public abstract class WorkerTags {
    /**
     * Computed once when the class loads and shared by every getTag caller.
     */
    public static final String TAG = TK.i("WorkerFactory");
    public static final String getTag() {
        return TAG;
    }
}
