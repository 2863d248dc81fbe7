/*
 * Saves and restores thread state for every ThreadContextElement of a coroutine context.
 * updateThreadContext must run first, and its result is passed back to restoreThreadContext. Zero
 * elements give UNDEFINED_MARKER and restoring does nothing; one element returns its own old
 * state; more elements fill a ContextValues array in fold order.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
internal val UNDEFINED_MARKER = ContextMarker("ZERO")

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when (oldState) {
        UNDEFINED_MARKER -> return
        is ContextValues -> {
            // Updating left index at the element count, so it goes back to 0, and the same fold
            // order reads the states in the order they were stored.
            oldState.index = 0
            context.fold(oldState, ThreadContextRestorer.RESTORE_ELEMENTS)
        }
        else -> {
            // A single element was stored directly instead of a value array
            (context.fold<ThreadContextElement<*>?>(
                null,
                ThreadContextFinder
            ) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}


/**
 * Starts at 0; the first element turns the result into that element, the second into 2, and each
 * further one adds 1, so two elements give 2 and one gives the element itself.
 */
internal fun countThreadContextElements(context: CoroutineContext): Any = context.fold<Any?>(0, ThreadContextCounter)!!

@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null argument means the count was not taken beforehand, so it is taken here.
    val countOrElementSafe = countOrElement ?: countThreadContextElements(context)

    return when {
        countOrElementSafe == 0 -> UNDEFINED_MARKER
        countOrElementSafe is Int -> context.fold(ContextValues(context, countOrElementSafe), ThreadContextRestorer.UPDATE_STATE)
        else -> (countOrElementSafe as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
