/*
 * Sends an Alteracao built from valor with status "finalizado" for the given tipo. The request
 * runs on the IO dispatcher, and the returned Executando or any caught exception is stored in
 * mutableProgress.
 */
package app.ordem

import com.cytetix.bjnettelecom.model.Alteracao
import com.cytetix.bjnettelecom.model.Executando
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun finalizeAlteracao(valor: String, viewModel:OrdemViewModel, tipo: Int ) {
    try {
        val item = Alteracao(valor)
        val result = withContext(Dispatchers.IO) {
            viewModel.webService.sendAlteracao(item, tipo, "finalizado")
        }
        viewModel.mutableProgress.value = Result.success(result)
    } catch (e: Exception) {
        viewModel.mutableProgress.value = Result.failure<Executando>(e)
    }
}
