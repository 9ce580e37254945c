/*
 * Installs and later restores the values that every ThreadContextElement in a coroutine context
 * puts on the current thread. updateThreadContext folds the context with countAll to count the
 * elements. Depending on that count, it returns a marker for none, the single element's own old
 * value, or a ThreadState filled by updateState. That result must be handed back, with the same
 * context, to restoreThreadContext, which picks the matching path.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public object ThreadContextUtils {

    @JvmField
    public val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

    /**
     * Counts the ThreadContextElements; a single one is returned itself instead of a count of 1.
     */
    @JvmField
    public val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
        if (element !is ThreadContextElement<*>) countOrElement
        else {
            val count = countOrElement as? Int ?: 1
            // Folding from 0, the first element turns 0 into the element itself. The second turns
            // it into 2, because the element fails the Int cast and reads as 1. A third then gives
            // 3.
            if (count == 0) element else count + 1
        }
    }

    /** Finds the first ThreadContextElement. */
    @JvmField
    public val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
        { found, element -> found ?: element as? ThreadContextElement<*> }

    /** Updates each ThreadContextElement, saving its old value in the ThreadState. */
    @JvmField
    public val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            state.append(element as ThreadContextElement<Any?>, element.updateThreadContext(state.context))
        }
        state
    }

    @JvmStatic
    public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // The marker means no element was updated, so there is nothing to undo.
        if (oldState === NO_THREAD_ELEMENTS) return

        if (oldState is ThreadState) {
            // Gives each element its saved value back, last element first
            for (i in oldState.elements.size - 1 downTo 0) {
                // Reverse order mirrors updateState's order, so nested changes unwind in the
                // opposite order.
                checkNotNull(oldState.elements[i]).restoreThreadContext(context, oldState.values[i])
            }
        } else {
            // Here oldState is the value one element returned, so that element is found again by
            // folding the context.
            @Suppress("UNCHECKED_CAST")
            val element = context.fold(null, findOne) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }

    @JvmStatic
    public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        var state = oldState
        // A null oldState means the count is computed here; a non-null one is reused as an earlier
        // countAll result.
        if (state == null) {
            state = checkNotNull(context.fold(0, countAll))
        }
        return when {
            state == 0 -> NO_THREAD_ELEMENTS
            state is Int ->
                context.fold(ThreadState(context, state), updateState)
            else ->
                @Suppress("UNCHECKED_CAST")
                (state as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
