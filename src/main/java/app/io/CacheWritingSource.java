/*
 * Passes reads from an upstream source through to the caller while copying each chunk read into a
 * cache sink. Reaching end of stream closes the cache sink, an upstream IOException aborts the
 * cache request, and closing early first tries to drain the rest within 100 ms. The cacheDone flag
 * makes sure the cache entry is finished or aborted at most once, by whichever of these paths runs
 * first.
 */
package app.io;

import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class CacheWritingSource implements Source {
    /**
     * Set once the cache sink is closed or the request aborted; each path checks it first so
     * neither step is repeated.
     */
    public boolean cacheDone;
    public final BufferedSource upstream;
    public final CacheRequestHandle cacheRequest;
    public final BufferedSink cacheBuffer;
    public CacheWritingSource(
            BufferedSource upstream,
            CacheRequestHandle cacheRequest,
            BufferedSink cacheBuffer)
    {
        super();
        this.upstream = upstream;
        this.cacheRequest = cacheRequest;
        this.cacheBuffer = cacheBuffer;
    }
    @Override
    public final Timeout timeout() {
        return this.upstream.timeout();
    }
    @Override
    public final void close() throws IOException {
        if (!this.cacheDone) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Util.discard drains the rest through this source's own read, so those bytes are
            // still mirrored and end of stream closes the cache sink; if the drain fails or times
            // out, the entry is aborted.
            if (!Util.discard(this, 100, unit)) {
                this.cacheDone = true;
                this.cacheRequest.abort();
            }
        }

        // Upstream is closed whatever happened to the cache.
        this.upstream.close();
    }
    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            long bytesRead;
            try {
                bytesRead = this.upstream.read(sink, byteCount);
            } catch (Exception ex) {
                // A failed upstream read abandons the cache entry
                if (ex instanceof IOException && !this.cacheDone) {
                    this.cacheDone = true;
                    this.cacheRequest.abort();
                }

                throw ex;
            }

            if (bytesRead == -1L) {
                if (!this.cacheDone) {
                    this.cacheDone = true;
                    this.cacheBuffer.close();
                }

                return -1L;
            } else {
                // Mirror the bytes just read into the cache
                sink.copyTo(this.cacheBuffer.buffer(), sink.size() - bytesRead, bytesRead);
                this.cacheBuffer.emitCompleteSegments();
                return bytesRead;
            }
        } catch (Throwable thrown) {
            // read declares no checked exception, so an upstream IOException is rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so no cast check happens at run time and the
        // original throwable propagates as is.
        throw (T) thrown;
    }
}
