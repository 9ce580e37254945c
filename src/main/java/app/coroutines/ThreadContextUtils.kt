package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public object ThreadContextUtils {

    @JvmField
    public val NO_THREAD_ELEMENTS = g2.o_2("NO_THREAD_ELEMENTS", 1)

    @JvmField
    public val updateStateKey = m2.a_2.w

    @JvmField
    public val threadContextKey = m2.a_2.x

    @JvmField
    public val countAndElementKey = m2.a_2.y

    @JvmStatic
    public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // This marker means the update found no elements, so there is nothing to restore.
        if (oldState === NO_THREAD_ELEMENTS) return

        if (oldState is ThreadState) {
            // Gives each element its saved value back, last element first
            for (i in oldState.elements.size - 1 downTo 0) {
                // Each saved element must be present before its value is written back.
                checkNotNull(oldState.elements[i]).restoreThreadContext(context, oldState.values[i])
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val element = context.fold(null, threadContextKey) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }

    @JvmStatic
    public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        var state = oldState
        // A null state means the count is unknown; the fold starts at 0 to compute it.
        if (state == null) {
            state = checkNotNull(context.fold(0, updateStateKey))
        }
        return when {
            // With zero elements, return the marker that restoreThreadContext skips.
            state == 0 -> NO_THREAD_ELEMENTS
            // A nonzero count is folded into a ThreadState whose saved values restoreThreadContext
            // replays.
            state is Int ->
                context.fold(ThreadState(context, state), countAndElementKey)
            else ->
                @Suppress("UNCHECKED_CAST")
                (state as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
