/*
 * Calls getContratos on the view model's clienteWeb with the given Documento.
 */
package app.data.remote

import com.cytetix.bjnettelecom.model.Documento

class DocumentoRequestCoroutine(
    private val apiService: LoginViewModel,
    private val documento: Documento
) {
    suspend operator fun invoke() = apiService.clienteWeb.getContratos(documento)
}
