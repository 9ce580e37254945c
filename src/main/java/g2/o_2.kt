package g2

/**
 * A marker value, compared by identity; kind tells which class it stands for.
 */
class o_2(@JvmField val name: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$name>"
}
