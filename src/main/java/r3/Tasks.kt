package r3

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher

/** The base of the event loop k0_2. */
typealias s_2 = CoroutineDispatcher

/** A task in the event loop's queue. */
typealias b0_2 = Runnable

/** A task to run after a delay. */
typealias h0_2 = Runnable

/**
 * The default executor: runs delayed tasks on its own daemon thread.
 */
class x_2 {
    private val executor = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "DefaultExecutor").apply { isDaemon = true }
    }

    /** Runs task after delay milliseconds. */
    fun X(delay: Long, task: h0_2) {
        executor.schedule(task, delay, TimeUnit.MILLISECONDS)
    }

    companion object {
        @JvmField
        val l = x_2()
    }
}
