package r3

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The default executor: runs delayed tasks on its own daemon thread.
 */
object DefaultExecutor {
    private val executor = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "DefaultExecutor").apply { isDaemon = true }
    }

    /** Runs task after delay milliseconds. */
    fun schedule(delay: Long, task: Runnable) {
        executor.schedule(task, delay, TimeUnit.MILLISECONDS)
    }
}
