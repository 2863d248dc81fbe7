package coroutine.threadcontext

import kotlin.coroutines.CoroutineContext

// One saved value per thread context element of context, walked by index in fold order
internal class ContextValues(val context: CoroutineContext, count: Int) {
    val values = arrayOfNulls<Any>(count)
    var index = 0
}
