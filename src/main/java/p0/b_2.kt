package p0

/**
 * An array deque of capacity n (a power of two): a is the head, b the tail, c the elements.
 */
class b_2(n: Int) {
    @JvmField
    var a = 0
    @JvmField
    var b = 0
    @JvmField
    var c: Array<Any?> = arrayOfNulls(n)
}
