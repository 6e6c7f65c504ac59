package unnamed;

/**
 * Starts the billing sync, implemented by BillingSyncJob.
 */
public interface Delayer {
    void delay(long delay);
}
