/*
 * Holds the faturas screen's data in two LiveData, contratos and faturas, each filled by a
 * coroutine task launched in the view model's scope. Creating the view model starts the contratos
 * load at once; loadFaturas starts a faturas load for one contrato id.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import concurrency.CoroutineUtils;
import prefs.Preferences;
import web.WebCliente;

public final class FaturaViewModel extends ViewModel {
    public final MutableLiveData<Object> mutableContratos;
    public final MutableLiveData<Object> contratos;
    public final WebCliente webCliente;
    public final Preferences preferences;
    public final MutableLiveData<Object> mutableFaturas;
    public final MutableLiveData<Object> faturas;

    public FaturaViewModel(WebCliente webCliente, Preferences preferences) {
        super();
        this.webCliente = webCliente;
        this.preferences = preferences;
        // Each mutable field and its public twin hold the same MutableLiveData, so a value set
        // through one is seen by observers of the other.
        MutableLiveData<Object> faturasData = new MutableLiveData<>();
        this.mutableFaturas = faturasData;
        this.faturas = faturasData;
        MutableLiveData<Object> contratosData = new MutableLiveData<>();
        this.mutableContratos = contratosData;
        this.contratos = contratosData;
        CoroutineUtils.launch(CoroutineUtils.viewModelScope(this), null, new LoadContratosTask(this), 3);
    }

    public final void loadFaturas(String contrato) {
        // Each call launches a separate task in the view model's scope.
        CoroutineUtils.launch(CoroutineUtils.viewModelScope(this), null, new LoadFaturasTask(contrato, this), 3);
    }
}
