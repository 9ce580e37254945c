/*
 * Application entry that fills the root module with definitions and then installs the injection
 * registry. Preferences, Retrofit and the two web APIs are registered with single. The dialogs and
 * view models are registered with factory, and each is built from the shared APIs and session
 * store that scope.get returns. Retrofit depends on Preferences for the token, and both APIs
 * depend on Retrofit.
 */
package com.cytetix.bjnettelecom

import android.app.Application
import android.content.Context
import app.billing.FaturaViewModel
import app.billing.data.ContratoViewModel
import app.config.ServerConfig
import app.data.remote.LoginViewModel
import app.koin.InstanceRegistry
import app.ordem.OrdemViewModel
import app.order.ui.TecnicoViewModel
import app.ui.status.StatusViewModel
import com.google.gson.GsonBuilder
import dialog.LoadingDialog
import inject.Injection
import okhttp3.OkHttpClient
import prefs.Preferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import scope.Scope
import servico.ServicoDialog
import web.TecnicoWeb
import web.WebCliente

/**
 * The program's start: defines what the root scope makes (the web API, the session store, the
 * dialogs and the view models) and starts the container.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val module = InstanceRegistry.rootModule
        // The session lives in the private SharedPreferences file "sessao". The token, cpfcnpj and
        // login flags read elsewhere all come from it.
        module.single(Preferences::class.java) { _, _ ->
            Preferences(getSharedPreferences("sessao", Context.MODE_PRIVATE))
        }
        // The Retrofit definition pulls Preferences through the scope, so the interceptor reads
        // the same session store the screens write.
        module.single(Retrofit::class.java) { scope, _ -> retrofit(scope.get(Preferences::class.java)) }
        module.single(WebCliente::class.java) { scope, _ -> scope.get(Retrofit::class.java).create(WebCliente::class.java) }
        module.single(TecnicoWeb::class.java) { scope, _ -> scope.get(Retrofit::class.java).create(TecnicoWeb::class.java) }
        module.factory(LoadingDialog::class.java) { _, _ -> LoadingDialog() }
        module.factory(ServicoDialog::class.java) { _, _ -> ServicoDialog() }
        // FaturaViewModel and ContratoViewModel both take the customer API and the session store,
        // because they read the stored cpfcnpj themselves.
        module.factory(FaturaViewModel::class.java) { scope, _ ->
            FaturaViewModel(scope.get(WebCliente::class.java), scope.get(Preferences::class.java))
        }
        module.factory(ContratoViewModel::class.java) { scope, _ ->
            ContratoViewModel(scope.get(WebCliente::class.java), scope.get(Preferences::class.java))
        }
        module.factory(LoginViewModel::class.java) { scope, _ ->
            LoginViewModel(scope.get(WebCliente::class.java), scope.get(TecnicoWeb::class.java))
        }
        module.factory(StatusViewModel::class.java) { scope, _ -> StatusViewModel(scope.get(TecnicoWeb::class.java)) }
        module.factory(OrdemViewModel::class.java) { scope, _ -> OrdemViewModel(scope.get(TecnicoWeb::class.java)) }
        module.factory(TecnicoViewModel::class.java) { scope, _ -> TecnicoViewModel(scope.get(TecnicoWeb::class.java)) }
        // The registry is installed only after every definition above has been added to
        // rootModule.
        Injection.registry = InstanceRegistry(null)
    }

    /**
     * The client of the server at ServerConfig.baseUrl(); each request carries the stored
     * technician token.
     */
    private fun retrofit(preferences: Preferences): Retrofit {
        // The interceptor reads the token on each request rather than once at build time, so a
        // token saved after login applies to later calls.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = preferences.preferences.getString("token", null)
            val request = chain.request().newBuilder()
            // With no stored token, the request goes out without an Authorization header.
            // Otherwise the stored value is sent as is, with no prefix added.
            if (token != null) request.header("Authorization", token)
            chain.proceed(request.build())
        }.build()
        // Dates are parsed and written with day precision only, with no time part.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()
        // Retrofit requires the base URL to end in "/". The default does, but a bjnet.baseUrl
        // value without it makes this build throw IllegalArgumentException.
        return Retrofit.Builder().baseUrl(ServerConfig.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }
}
