package m2

import app.coroutines.ThreadState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The fold functions of ThreadContextUtils.updateThreadContext and restoreThreadContext.
 */
object a_2 {
    /**
     * Counts the ThreadContextElements; a single one is returned itself instead of a count of 1.
     */
    @JvmField
    val w: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
        if (element !is ThreadContextElement<*>) countOrElement
        else {
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        }
    }

    /** Finds the first ThreadContextElement. */
    @JvmField
    val x: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
        found ?: element as? ThreadContextElement<*>
    }

    /** Updates each ThreadContextElement, saving its old value in the ThreadState. */
    @JvmField
    val y: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            state.append(element as ThreadContextElement<Any?>, element.updateThreadContext(state.context))
        }
        state
    }
}
