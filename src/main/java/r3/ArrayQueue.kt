package r3

/**
 * An array deque of capacity n (a power of two): the index of its head, of its tail, and its
 * elements.
 */
class ArrayQueue(n: Int) {
    @JvmField
    var head = 0
    @JvmField
    var tail = 0
    @JvmField
    var elements: Array<Any?> = arrayOfNulls(n)
}
