/*
 * Looks up a code through the technician web service on the IO dispatcher and stores the
 * Executando result, or any thrown exception, in mutableState.
 */
package app.order.ui

import com.cytetix.bjnettelecom.model.Executando
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchCodeResult(viewModel:TecnicoViewModel , codigo: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            viewModel.webTecnico.fetchByCode(codigo)
        }
        viewModel.mutableState.value = Result.success(result)
    } catch (e: Exception) {
        viewModel.mutableState.value = Result.failure<Executando>(e)
    }
}
