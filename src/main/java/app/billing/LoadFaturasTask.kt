/*
 * Fetches the invoices of the contract id given at construction and records the outcome in the
 * view model as a Result. A fresh instance is needed for each contract.
 */
package app.billing

import com.cytetix.bjnettelecom.model.Documento
import com.cytetix.bjnettelecom.model.Faturas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the invoices of one contract into FaturaViewModel.faturas.
 */
class LoadFaturasTask(
    private val contrato: String,
    private val viewModel: FaturaViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val response: Faturas = withContext(Dispatchers.IO) {
                // The request is keyed by the contract id alone, passed by name, not by the stored
                // cpfcnpj.
                viewModel.webCliente.getFaturas(Documento(contrato = contrato))
            }
            viewModel.mutableFaturas.value = Result.success(response)
        } catch (e: Exception) {
            viewModel.mutableFaturas.value = Result.failure<Faturas>(e)
        }
    }
}
