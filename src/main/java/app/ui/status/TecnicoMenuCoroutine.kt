package app.ui.status

import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity
import kotlinx.coroutines.delay

class TecnicoMenuCoroutine(
    private val activity: TecnicoActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Loading is shown before the wait, and load() runs only after resumption, never if
        // cancelled while suspended.
        activity.setLoading(true)

        // A short wait on the context's Delay before the list is loaded
        delay(200)

        activity.getViewModel().load()
    }
}
