package app.io;

/**
 * The cache entry being written, handed in by the caller; abort() drops it.
 */
public interface CacheRequestHandle {
    void abort();
}
