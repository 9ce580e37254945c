/*
 * Requests the contracts for a document id on Dispatchers.IO and stores the Contratos response, or
 * the caught Exception, in mutableClienteResult.
 */
package app.data.remote

import com.cytetix.bjnettelecom.model.Contratos
import com.cytetix.bjnettelecom.model.Documento
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContratosLoadCoroutine(
    private val documentoId: String,
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val documento = Documento(documentoId)
            val response: Contratos = withContext(Dispatchers.IO) {
                DocumentoRequestCoroutine(viewModel, documento).invoke()
            }
            viewModel.mutableClienteResult.value = Result.success(response)
        } catch (e: Exception) {
            // Failures end here as a Result rather than propagating to whoever launched this.
            viewModel.mutableClienteResult.value = Result.failure<Contratos>(e)
        }
    }
}
