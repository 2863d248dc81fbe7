/*
 * Creates a Handler for a looper, async when asked and the platform allows it, and builds a
 * coroutine dispatcher from an async main-looper handler. From API 28 the createAsync factory is
 * called by reflection; on earlier versions the constructor taking an async flag is tried, and a
 * plain Handler is used when that constructor is missing.
 */
package coroutine.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

// Null when the dispatcher for the main looper cannot be created
private val mainDispatcher: HandlerDispatcher? = runCatching {
    // Any other reflection failure in asHandler ends up here and leaves mainDispatcher null.
    Looper.getMainLooper().asHandler(async = true).asCoroutineDispatcher()
}.getOrNull()

public fun Looper.asHandler(async: Boolean): Handler {
    if (!async) return Handler(this)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, this) as Handler
    }

    try {
        return Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        ).newInstance(this, null, true)
    } catch (e: NoSuchMethodException) {}

    return Handler(this)
}
