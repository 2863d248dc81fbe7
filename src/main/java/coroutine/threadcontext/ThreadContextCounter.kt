package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Yields the element itself when there is exactly one, otherwise the number of elements
internal object ThreadContextCounter : Function2<Any?, CoroutineContext.Element, Any?> {
    override operator fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        return if (element is ThreadContextElement<*>) {
            // A non-Int accumulator means one element was already seen and stands for 1. First
            // element returns itself, the second gives 2, the third 3.
            val safeCount = if (countOrElement is Int) countOrElement else 1

            if (safeCount == 0) element else safeCount + 1
        } else countOrElement
    }
}
