/*
 * Builds a Handler on the main looper whose messages are asynchronous where possible, and wraps it
 * in a HandlerContext created once with the object. createMainHandler uses Handler.createAsync on
 * API 28 and later. On older versions it uses the three-argument constructor found by reflection,
 * and falls back to a plain Handler when that constructor is missing.
 */
package app.ui.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    // Main-looper dispatcher, or null when the handler could not be created
    private val handler: HandlerContext? = runCatching {
        // runCatching turns any failure, including a reflection error from createMainHandler, into
        // a null handler instead of failing object initialisation.
        HandlerContext(createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull()

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            // createAsync is static, so null is passed as the receiver.
            return createAsyncMethod.invoke(null, looper) as Handler
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // A null callback, with true requesting asynchronous messages.
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Fallback para dispositivos mais antigos
                return Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
