package app.ui.status

import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

class TecnicoMenuCoroutine(
    private val activity: TecnicoActivity
) {
    @OptIn(InternalCoroutinesApi::class)
    suspend operator fun invoke() {
        // Loading is shown before the wait, and load() runs only after resumption, never if
        // cancelled while suspended.
        activity.setLoading(true)

        // Suspends until the context's Delay (or the default one) resumes the continuation
        suspendCancellableCoroutine<Unit> { continuation ->
            val interceptor = continuation.context[ContinuationInterceptor]
            (interceptor as? Delay ?: r3.y_2.a).D(continuation)
        }

        activity.getViewModel().load()
    }
}
