package unnamed;

/**
 * Where the home screen's sync stands.
 */
public enum SyncStatus {
    Init,
    Sync,
    Complete,
    Error
}
