package b.a.k1

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts each block to handler. With invokeImmediately, a caller already on the handler's looper
 * runs the block in place.
 */
internal class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = name ?: handler.toString()
}
