/*
 * Sends an Alteracao built from valor with status "aberto" for the given tipo. The request runs on
 * the IO dispatcher, and the returned Executando or any caught exception is written to
 * mutableError.
 */
package app.ordem

import com.cytetix.bjnettelecom.model.Alteracao
import com.cytetix.bjnettelecom.model.Executando
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openAlteracao(valor: String, viewModel:OrdemViewModel, tipo: Int ) {
    try {
        val item = Alteracao(valor)
        val result = withContext(Dispatchers.IO) {
                viewModel.webService.sendAlteracao(item, tipo, "aberto")
        }
        viewModel.mutableError.value = Result.success(result)

    } catch (e: Exception) {
        viewModel.mutableError.value = Result.failure<Executando>(e)
    }
}
