/*
 * Loads one page of entries with the fixed status "executando" on Dispatchers.IO. It publishes the
 * Executando response or the caught Exception to executandoLiveData.
 */
package app.ui.status

import com.cytetix.bjnettelecom.model.Executando
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExecutandoLoadCoroutine(
    private val viewModel: StatusViewModel,
    private val page: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response: Executando = withContext(Dispatchers.IO) {
                // The status string is fixed here; only page comes from the constructor.
                ExecutandoQueryCoroutine(viewModel, page, "executando").invoke()
            }
            viewModel.executandoLiveData.value = Result.success(response)
        } catch (e: Exception) {
            viewModel.executandoLiveData.value = Result.failure<Executando>(e)
        }
    }
}
