/*
 * Fetches the contracts of the document saved under "cpfcnpj" and records the outcome in the view
 * model as a Result. The class is a suspend function type, so a caller runs it by invoking the
 * instance inside a coroutine.
 */
package app.billing

import com.cytetix.bjnettelecom.model.Contratos
import com.cytetix.bjnettelecom.model.Documento
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the contracts of the stored document into FaturaViewModel.contratos.
 */
class LoadContratosTask(
    private val viewModel: FaturaViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // The key may be absent. getString then returns null, and Documento is built with null
            // rather than the call being skipped.
            val documento = Documento(viewModel.preferences.preferences.getString("cpfcnpj", null))
            // Only the network call moves to IO. The assignment below runs after withContext
            // returns, back on the caller's dispatcher.
            val response: Contratos = withContext(Dispatchers.IO) {
                viewModel.webCliente.getContratos(documento)
            }
            viewModel.mutableContratos.value = Result.success(response)
        } catch (e: Exception) {
            viewModel.mutableContratos.value = Result.failure<Contratos>(e)
        }
    }
}
