package unnamed;

public abstract class MainDelayHolder {

    /**
     * Read once at class load; false when the key is absent.
     */
    public static final boolean mainDelayEnabled = ns0.f("kotlinx.coroutines.main.delay", false);
    /**
     * Declared after mainDelayEnabled so the flag is set before createMainDelay reads it.
     */
    public static final Jl mainDelay = createMainDelay();

    public static final Jl getMainDelay() {
        return mainDelay;
    }

    // The main dispatcher serves as delay source only when enabled, present and able to delay.
    public static final Jl createMainDelay() {
        zL result;
        if (mainDelayEnabled) {
            result = co.c();
            return !CL.c(result) && result instanceof Jl ? (Jl) result : Pj.i;
        } else {
            return Pj.i;
        }
    }
}
