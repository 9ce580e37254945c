/*
 * Runs a login request on Dispatchers.IO and posts its Acesso response, or any thrown Exception,
 * to the view model's mutableTecnicoResult as a Result.
 */
package app.data.remote

import com.cytetix.bjnettelecom.model.Acesso
import com.cytetix.bjnettelecom.model.Login
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcessoLoginCoroutine(
    private val username: String,
    private val password: String,
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val login = Login(username, password)
            val response: Acesso = withContext(Dispatchers.IO) {
                LoginRequestCoroutine(viewModel, login).invoke()
            }
            // withContext has returned by now, so this write runs back on the caller's dispatcher.
            viewModel.mutableTecnicoResult.value = Result.success(response)
        } catch (e: Exception) {
            viewModel.mutableTecnicoResult.value = Result.failure<Acesso>(e)
        }
    }
}
