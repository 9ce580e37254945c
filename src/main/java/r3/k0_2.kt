package r3

import kotlinx.coroutines.CoroutineDispatcher

abstract class k0_2 : CoroutineDispatcher() {

    @JvmField
    var shared = false
    @JvmField
    var queue: ArrayQueue? = null
    @JvmField
    var useCount: Long = 0L

    fun O(): Boolean = useCount >= delta(true)

    abstract fun M(): Thread

    fun L(task: Runnable) {
        queue = (queue ?: ArrayQueue(2)).apply {
            val elements = this.elements
            // Masking wraps indices only while the size is a power of two; growth doubles it.
            val mask = elements.size - 1
            val tail = this.tail
            elements[tail] = task
            val newTail = (tail + 1) and mask
            this.tail = newTail
            if (newTail == head) {
                // the queue is full: move its elements into an array twice as large
                val length = elements.size
                val grown = arrayOfNulls<Any>(length shl 1)
                elements.copyInto(grown, 0, head, length)
                val current = this.elements
                val head = this.head
                current.copyInto(grown, current.size - head, 0, head)
                // Afterwards head is 0 and tail is the old length, the item count.
                this.elements = grown
                this.head = 0
                this.tail = length
            }
        }
    }

    // weight added to the use count; true counts in the upper 32 bits
    fun delta(isDaemon: Boolean): Long = if (isDaemon) 1L shl 32 else 1L

    fun N(isDaemon: Boolean) {
        useCount += delta(isDaemon)
        if (!isDaemon) shared = true
    }

    /**
     * Undoes one N(true); R runs once useCount reaches zero, only if N(false) was ever called.
     */
    fun J() {
        useCount -= delta(true)
        if (useCount <= 0L && shared) R()
    }

    abstract fun R()

    fun Q(delay: Long, task: Runnable) {
        DefaultExecutor.schedule(delay, task)
    }

    /**
     * Runs at most one queued task; false if the queue is empty or absent.
     */
    fun P(): Boolean {
        val task = queue?.let {
            val elements = it.elements
            val mask = elements.size - 1
            val idx = it.head
            if (idx == it.tail) null else {
                val item = elements[idx]
                elements[idx] = null
                it.head = (idx + 1) and mask
                item as Runnable
            }
        }
        task?.run()
        return task != null
    }
}
