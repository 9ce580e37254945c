/*
 * Calls repository.api.getContratos with the document and returns the response untyped, so the
 * caller must cast it.
 */
package app.billing.data

import com.cytetix.bjnettelecom.model.Documento

class DocumentoFetchContinuation(
    private val repository: ContratosRepository,
    private val documento: Documento
) {
    suspend fun fetch(): Any {
        return repository.api.getContratos(documento)
    }
}
