/*
 * Declares the technician's HTTP calls for Retrofit, which builds the implementation; each suspend
 * function yields the decoded body or throws. Path segments are filled from the annotated
 * arguments.
 */
package web

import com.cytetix.bjnettelecom.model.Acesso
import com.cytetix.bjnettelecom.model.Alteracao
import com.cytetix.bjnettelecom.model.Executando
import com.cytetix.bjnettelecom.model.Login
import com.cytetix.bjnettelecom.model.Ordem
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The technician's API; every call but login carries the session token.
 */
interface TecnicoWeb {
    @POST("tecnico/login")
    suspend fun login(@Body login: Login): Acesso

    /**
     * getList and fetchOrdens send the same request and differ only in name.
     */
    @GET("tecnico/ordens")
    suspend fun getList(): List<Ordem>

    @GET("tecnico/ordens")
    suspend fun fetchOrdens(): List<Ordem>

    @POST("tecnico/ordens/{id}/{status}")
    suspend fun getExecutando(@Path("id") ordemId: Int, @Path("status") status: String): Executando

    @POST("tecnico/ordens/{id}/alteracao/{status}")
    suspend fun sendAlteracao(@Body alteracao: Alteracao, @Path("id") ordemId: Int, @Path("status") status: String): Executando

    /**
     * ip becomes a single path segment, which Retrofit URL-encodes.
     */
    @GET("tecnico/acesso/{ip}")
    suspend fun fetchByCode(@Path("ip") ip: String): Executando
}
