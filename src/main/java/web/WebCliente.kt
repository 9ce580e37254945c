package web

import com.cytetix.bjnettelecom.model.Contratos
import com.cytetix.bjnettelecom.model.Documento
import com.cytetix.bjnettelecom.model.Faturas
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The customer's API: the contracts of a document, the invoices of a contract.
 */
interface WebCliente {
    @POST("cliente/contratos")
    suspend fun getContratos(@Body documento: Documento): Contratos

    @POST("cliente/faturas")
    suspend fun getFaturas(@Body documento: Documento): Faturas
}
