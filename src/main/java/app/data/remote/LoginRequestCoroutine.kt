/*
 * Calls login on the view model's tecnicoWeb with the given Login.
 */
package app.data.remote

import com.cytetix.bjnettelecom.model.Login

class LoginRequestCoroutine(
    private val apiService: LoginViewModel,
    private val login: Login
) {
    suspend operator fun invoke() = apiService.tecnicoWeb.login(login)
}
