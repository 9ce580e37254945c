package app.billing.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import prefs.Preferences
import web.WebCliente

typealias ContratosRepository = ContratoViewModel

/**
 * The customer menu's view model: loads the contracts of the stored cpfcnpj on creation.
 */
class ContratoViewModel(@JvmField val api: WebCliente, preferences: Preferences) : ViewModel() {
    @JvmField
    val contratosResult = MutableLiveData<Any?>()

    init {
        val documento = preferences.preferences.getString("cpfcnpj", null)
        viewModelScope.launch { ContratosFetchContinuation(documento, this@ContratoViewModel).fetch() }
    }
}
