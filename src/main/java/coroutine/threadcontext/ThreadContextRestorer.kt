/*
 * Fold step over a ContextValues accumulator, with two modes held in the companion. Mode 1 calls
 * updateThreadContext on each ThreadContextElement and stores its result at the next index. Mode 0
 * restores each such element from the value at the next index. Each step returns the accumulator
 * itself so the fold carries it on.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ThreadContextRestorer(val mode: Int) :
    Function2<Any?, CoroutineContext.Element, Any?> {
    companion object {
        val RESTORE_ELEMENTS = ThreadContextRestorer(0)
        val UPDATE_STATE = ThreadContextRestorer(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        return when (mode) {
            0 -> {
                countOrElement as ContextValues

                // Only thread context elements move index, so the slots used match the count from
                // countThreadContextElements.
                if (element is ThreadContextElement<*>) {
                    (element as ThreadContextElement<Any?>).restoreThreadContext(
                        countOrElement.context,
                        countOrElement.values[countOrElement.index++]
                    )
                }

                countOrElement
            }
            1 -> {
                countOrElement as ContextValues

                if (element is ThreadContextElement<*>) {
                    val state = element.updateThreadContext(countOrElement.context)
                    countOrElement.values[countOrElement.index++] = state
                }

                countOrElement
            }
            else -> throw NullPointerException()
        }
    }
}
