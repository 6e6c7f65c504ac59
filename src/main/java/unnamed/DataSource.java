/*
 * Lists where loaded data came from: local, remote, either disk cache, or memory.
 */
package unnamed;

public enum DataSource {

    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
