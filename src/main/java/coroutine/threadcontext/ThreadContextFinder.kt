/*
 * Fold step that keeps the first ThreadContextElement met in a context and ignores the rest;
 * restoreThreadContext uses it when exactly one such element was counted.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal object ThreadContextFinder : Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {
    override operator fun invoke(
        lastElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? =
        if (lastElement != null) lastElement else (element as? ThreadContextElement<*>)
}
