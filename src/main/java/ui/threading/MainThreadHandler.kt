/*
 * Builds Handlers, asynchronous ones where possible, and a coroutine dispatcher on the main
 * looper. createHandler reaches createAsync through reflection from API 28, and the hidden
 * three-argument constructor below that. It returns a plain Handler when that constructor is
 * missing or async is false. Other reflection errors propagate, and in that case mainDispatcher
 * stays null.
 */
package ui.threading

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher as SuspendBase
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

private val mainDispatcher: SuspendBase? = runCatching {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
}.getOrNull()

// Handler.createAsync is public from API 28; older versions use the hidden async constructor when present.
@SuppressLint("DiscouragedPrivateApi")
internal fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler
        } else {
            val c: Constructor<Handler>
            try {
                c = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // This falls back to a synchronous Handler, so callers still get a working one.
                return Handler(looper)
            }
            c.newInstance(looper, null, true)
        }
    } else {
        Handler(looper)
    }
}
