package app.ui.status;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import concurrency.CoroutineUtils;
import web.TecnicoWeb;

/**
 * The technician menu's view model: the service orders and the answer to running one.
 */
public final class StatusViewModel extends ViewModel {
    public final TecnicoWeb tecnicoWeb;
    public final MutableLiveData<Object> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> executandoLiveData = new MutableLiveData<>();

    public StatusViewModel(TecnicoWeb tecnicoWeb) {
        this.tecnicoWeb = tecnicoWeb;
    }

    public final void load() {
        CoroutineUtils.launch(CoroutineUtils.viewModelScope(this), null, new ListLoadCoroutine(this), 3);
    }
}
