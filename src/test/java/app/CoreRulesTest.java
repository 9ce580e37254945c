/*
 * Exercises core runtime helpers through their public entry points. ThreadName renames the current
 * thread, which lets the tests check how ThreadContextUtils applies and restores several elements.
 * Loop is a minimal k0_2 subclass that routes dispatch through L, counts calls to R and reports
 * the calling thread from M. The remaining tests pin the packed duration encoding with worked
 * values, and check that CacheWritingSource copies reads into the cache, aborts on failure and
 * drains on early close.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.coroutines.ThreadContextUtils;
import app.coroutines.ThreadState;
import app.io.CacheWritingSource;
import app.time.DefaultClock;
import app.time.Durations;
import app.util.Checks;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadContextElementKt;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import r3.k0_2;

/** Thread context, the event loop's queue, packed durations, the cache source. */
public class CoreRulesTest {
    /** Names the thread while its coroutine runs; each instance has a key of its own. */
    static final class ThreadName extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
        final String name;

        ThreadName(String name) {
            // Each instance gets a new anonymous key, so two ThreadName elements don't replace
            // each other when contexts are combined with plus, as they would under a shared key.
            super(new CoroutineContext.Key<ThreadName>() {
            });
            this.name = name;
        }

        @Override
        public String updateThreadContext(CoroutineContext context) {
            String old = Thread.currentThread().getName();
            Thread.currentThread().setName(name);
            return old;
        }

        @Override
        public void restoreThreadContext(CoroutineContext context, String oldState) {
            Thread.currentThread().setName(oldState);
        }
    }

    @Test
    public void threadContextIsUpdatedAndRestored() {
        String original = Thread.currentThread().getName();
        CoroutineContext both = new ThreadName("a").plus(new ThreadName("b"));
        // With two elements, the saved state is a ThreadState, and the name expected on the thread
        // is b, the later one applied.
        Object state = ThreadContextUtils.updateThreadContext(both, null);
        assertTrue(state instanceof ThreadState);
        assertEquals("b", Thread.currentThread().getName());
        ThreadContextUtils.restoreThreadContext(both, state);
        assertEquals(original, Thread.currentThread().getName());
        ThreadName one = new ThreadName("c");
        Object old = ThreadContextUtils.updateThreadContext(one, null);
        // With a single element, the saved state is that element's own old value, here the
        // original thread name.
        assertEquals(original, old);
        assertEquals("c", Thread.currentThread().getName());
        ThreadContextUtils.restoreThreadContext(one, old);
        assertEquals(original, Thread.currentThread().getName());
        // Each element gets back its own saved value, whatever its type.
        ThreadLocal<Integer> depth = ThreadLocal.withInitial(() -> 1);
        // asContextElement sets the thread local to 2 while the context is applied; restoring must
        // bring back its initial 1 as well as the thread name.
        CoroutineContext local = ThreadContextElementKt.asContextElement(depth, 2).plus(new ThreadName("d"));
        Object saved = ThreadContextUtils.updateThreadContext(local, null);
        assertEquals(Integer.valueOf(2), depth.get());
        ThreadContextUtils.restoreThreadContext(local, saved);
        assertEquals(Integer.valueOf(1), depth.get());
        assertEquals(original, Thread.currentThread().getName());
        assertSame(ThreadContextUtils.NO_THREAD_ELEMENTS,
                ThreadContextUtils.updateThreadContext(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, null));
    }

    static class Loop extends k0_2 {
        int shutdowns;

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            // dispatch goes through L, so dispatched blocks take the same path as the tasks the
            // tests pass to L directly.
            L(block::run);
        }

        @Override
        public Thread M() {
            return Thread.currentThread();
        }

        @Override
        public void R() {
            shutdowns++;
        }
    }

    @Test
    public void queueRunsTasksInOrderAndGrowsWhenFull() {
        Loop loop = new Loop();
        assertFalse(loop.P());
        List<Integer> ran = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int task = i;
            loop.L(() -> ran.add(task));
        }
        // After five tasks, the queue's array is expected to hold 8 slots.
        assertEquals(8, loop.queue.elements.length);
        while (loop.P()) {
        }
        // Calling P until it returns false is expected to run all five tasks, in the order they
        // were given.
        assertEquals(List.of(0, 1, 2, 3, 4), ran);
    }

    @Test
    public void useCountShutsDownOnlyWhenShared() throws Exception {
        Loop loop = new Loop();
        assertFalse(loop.O());
        loop.N(true);
        assertTrue(loop.O());
        loop.J();
        // Not shared yet: reaching zero does not shut it down.
        assertEquals(0, loop.shutdowns);
        loop.N(false);
        loop.J();
        assertEquals(1, loop.shutdowns);
        CountDownLatch later = new CountDownLatch(1);
        long start = System.nanoTime();
        loop.Q(50, later::countDown);
        assertTrue(later.await(5, TimeUnit.SECONDS));
        // The latch task given to Q with 50 must run within five seconds, and no sooner than 50
        // milliseconds after start.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50));
    }

    @Test
    public void elapsedTimeIsAPackedNanosecondDuration() throws Exception {
        long mark = System.nanoTime();
        Thread.sleep(5);
        long elapsed = DefaultClock.INSTANCE.mark().elapsed();
        assertTrue(Durations.isInNanos(elapsed));
        // The mark is taken after the sleep, so its elapsed time is small. Shifting out the low
        // unit bit gives nanoseconds, which must lie between zero and the time since mark.
        assertTrue((elapsed >> 1) >= 0 && (elapsed >> 1) < System.nanoTime() - mark);
    }

    @Test
    public void packedDurationsKeepTheirUnitAndClamp() {
        // Packing shifts the count left by one bit and sets the low bit for milliseconds: 3 ns
        // packs to 6 and 3 ms to 7.
        assertEquals(6, Checks.durationOfNanos(3));
        assertEquals(7, Checks.durationOfMillis(3));
        assertEquals(Checks.durationOfMillis(Checks.MAX_MILLIS), Durations.INFINITE);
        assertTrue(Durations.isInfinite(Durations.NEG_INFINITE));
        assertEquals(Checks.MAX_MILLIS, Checks.clampMillis(Long.MAX_VALUE / 2));
        assertEquals(-Checks.MAX_MILLIS, Checks.clampMillis(-Long.MAX_VALUE / 2));
        // Within the nanosecond range the sum stays in nanoseconds; past it, milliseconds.
        assertEquals(Checks.durationOfNanos(2000001), Durations.addMixed(2, 1));
        // addMixed takes milliseconds first and nanoseconds second: 2 ms plus 1 ns is 2000001 ns.
        // 4611686018427 ms plus 5 ns leaves the nanosecond range, so it comes back in milliseconds
        // with the 5 ns dropped.
        assertEquals(Checks.durationOfMillis(4611686018427L), Durations.addMixed(4611686018427L, 5));
        // Adding 5000000 ns, that is 5 ms, to MAX_MILLIS goes past the range and gives INFINITE.
        assertEquals(Durations.INFINITE, Durations.addMixed(Checks.MAX_MILLIS, 5000000));
    }

    /** What the cache saw: the bytes written and whether it was completed or aborted. */
    static final class Cache {
        final Buffer written = new Buffer();
        boolean aborted;
        boolean closed;

        okio.BufferedSink sink() {
            return Okio.buffer(new okio.ForwardingSink(written) {
                @Override
                public void close() {
                    // Closing the cache's sink only records the close, so written stays readable
                    // for the assertions.
                    closed = true;
                }
            });
        }
    }

    @Test
    public void cacheSourcePassesBytesThroughAndCompletesTheCache() throws IOException {
        Cache cache = new Cache();
        BufferedSource upstream = new Buffer().writeUtf8("fatura de janeiro");
        BufferedSource source = Okio.buffer(new CacheWritingSource(upstream, () -> cache.aborted = true, cache.sink()));
        assertEquals("fatura de janeiro", source.readUtf8());
        assertEquals("fatura de janeiro", cache.written.readUtf8());
        // Reading to the end must close the cache sink without aborting, and the cache must hold
        // every byte read.
        assertTrue(cache.closed);
        assertFalse(cache.aborted);
    }

    @Test
    public void cacheSourceAbortsOnFailureAndDrainsOnEarlyClose() throws IOException {
        Cache failing = new Cache();
        BufferedSource broken = Okio.buffer(new ForwardingSource(new Buffer().writeUtf8("x")) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("rede caiu");
            }
        });
        CacheWritingSource source = new CacheWritingSource(broken, () -> failing.aborted = true, failing.sink());
        try {
            // The upstream read throws, and the source is expected to pass the failure on after
            // running the abort callback.
            source.read(new Buffer(), 10);
            fail();
        } catch (Exception expected) {
            assertTrue(failing.aborted);
        }
        Cache early = new Cache();
        CacheWritingSource partial = new CacheWritingSource(new Buffer().writeUtf8("abc"), () -> early.aborted = true, early.sink());
        // Closing before any read is expected to copy the unread rest, abc, into the cache and
        // close it normally rather than abort.
        partial.close();
        assertEquals("abc", early.written.readUtf8());
        assertTrue(early.closed);
        assertFalse(early.aborted);
    }
}
