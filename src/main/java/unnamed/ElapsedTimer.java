package unnamed;

import android.os.SystemClock;

public final class ElapsedTimer {
    /**
     * Example: 2,500,000 ns times 1e-6 gives 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

    private ElapsedTimer() {
        // Prevent instantiation.
    }

    public static long nowNanos() {
        // Monotonic and counts deep sleep, so differences ignore wall-clock changes.
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * {@code startNanos} should be a value previously returned by calling {@link #nowNanos()}.
     */
    public static double elapsedMillis(long startNanos) {
        return (nowNanos() - startNanos) * NANOS_TO_MILLIS;
    }
}
