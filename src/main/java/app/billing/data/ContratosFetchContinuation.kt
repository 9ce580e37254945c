/*
 * Runs the contracts request for one identifier on the IO dispatcher and stores the outcome in
 * repository.contratosResult as a Result: either success or the caught exception.
 */
package app.billing.data

import com.cytetix.bjnettelecom.model.Contratos
import com.cytetix.bjnettelecom.model.Documento
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ContratosFetchContinuation(
    private val identifier: String?,
    private val repository: ContratosRepository
) {
    suspend fun fetch() {
        try {
            val documento = Documento(identifier.toString())
            val resultado = withContext(Dispatchers.IO) {
                DocumentoFetchContinuation(repository, documento).fetch()
            }
            // If the result is not a Contratos, the cast throws, and the catch below records that
            // as a failure.
            repository.contratosResult.value = Result.success(resultado as Contratos)
        } catch (e: Exception) {
            repository.contratosResult.value = Result.failure<Contratos>(e)
        }
    }
}
