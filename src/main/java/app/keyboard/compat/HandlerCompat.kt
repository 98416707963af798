package app.keyboard.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Handler wrapper for the main looper, or null if it could not be created.
 */
internal val mainHandler : HandlerContext? = runCatching {
    // Any failure while creating the handler leaves mainHandler null instead of failing
    // initialization.
    HandlerContext(createHandler(Looper.getMainLooper()))
}.getOrNull()

internal fun createHandler(looper: Looper): Handler {
    // On API 28 and later, createAsync gives a handler whose messages are not held back by sync
    // barriers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    // Older versions use the hidden (Looper, Callback, boolean async) constructor. If it is
    // missing, a plain synchronous handler is returned.
    try {
        val ctor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
        return ctor.newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // fall back to a plain handler
        return Handler(looper)
    }
}
