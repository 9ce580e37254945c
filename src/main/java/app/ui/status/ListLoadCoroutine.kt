/*
 * Fetches the list through ServicesLoadCoroutine on Dispatchers.IO and stores the result or the
 * caught Exception in listLiveData.
 */
package app.ui.status

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListLoadCoroutine(
    private val viewModel: StatusViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // Typed only as List<*>, so element types are not checked here.
            val response: List<*> = withContext(Dispatchers.IO) {
                ServicesLoadCoroutine(viewModel).invoke()
            }
            viewModel.listLiveData.value = Result.success(response)
        } catch (e: Exception) {
            viewModel.listLiveData.value = Result.failure<List<*>>(e)
        }
    }
}
