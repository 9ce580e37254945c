package r3

import p0.b_2

abstract class k0_2 : s_2() {

    @JvmField
    var h = false
    @JvmField
    var i: b_2? = null
    @JvmField
    var g: Long = 0L

    fun O(): Boolean = g >= K(true)

    abstract fun M(): Thread

    fun L(task: b0_2) {
        i = (i ?: b_2(2)).apply {
            val elements = c as Array<Any?>
            // Masking wraps indices only while the size is a power of two; growth doubles it.
            val mask = elements.size - 1
            val tail = b
            elements[tail] = task
            val newTail = (tail + 1) and mask
            b = newTail
            if (newTail == a) {
                // the queue is full: move its elements into an array twice as large
                val length = elements.size
                val grown = arrayOfNulls<Any>(length shl 1)
                elements.copyInto(grown, 0, a, length)
                val current = c as Array<Any?>
                val head = a
                current.copyInto(grown, current.size - head, 0, head)
                // Afterwards head is 0 and tail is the old length, the item count.
                c = grown
                a = 0
                b = length
            }
        }
    }

    // weight added to the use count; true counts in the upper 32 bits
    fun K(isDaemon: Boolean): Long = if (isDaemon) 1L shl 32 else 1L

    fun N(isDaemon: Boolean) {
        g += K(isDaemon)
        if (!isDaemon) h = true
    }

    /**
     * Undoes one N(true); R runs once g reaches zero, only if N(false) was ever called.
     */
    fun J() {
        g -= K(true)
        if (g <= 0L && h) R()
    }

    abstract fun R()

    fun Q(delay: Long, task: h0_2) {
        x_2.l.X(delay, task)
    }

    /**
     * Runs at most one queued task; false if the queue is empty or absent.
     */
    fun P(): Boolean {
        val task = i?.let {
            val elements = it.c as Array<Any?>
            val mask = elements.size - 1
            val idx = it.a
            if (idx == it.b) null else {
                val item = elements[idx]
                elements[idx] = null
                it.a = (idx + 1) and mask
                item as b0_2
            }
        }
        task?.run()
        return task != null
    }
}
