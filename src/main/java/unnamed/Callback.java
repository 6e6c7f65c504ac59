package unnamed;

/**
 * Receives a single result through onResult.
 */
public interface Callback {
    void onResult(StreamSubscriber resultKeyed);
}
