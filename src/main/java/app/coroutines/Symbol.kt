package app.coroutines

/**
 * A marker value, compared by identity.
 */
class Symbol(@JvmField val name: String) {
    override fun toString(): String = "<$name>"
}
