package app.ordem;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import web.TecnicoWeb;

/**
 * Each public read-only field refers to the same MutableLiveData instance as its mutable counterpart, so writes
 * to one are seen through the other.
 */
public final class OrdemViewModel extends ViewModel {
    public final TecnicoWeb webService;
    public final MutableLiveData<Object> error;
    public final MutableLiveData<Object> mutableError;
    public final MutableLiveData<Object> mutableProgress;
    public final MutableLiveData<Object> mutableResult;
    public final MutableLiveData<Object> progress;
    public final MutableLiveData<Object> result;

    public OrdemViewModel(TecnicoWeb webTecnico) {
        super();
        webService = webTecnico;
        mutableResult = new MutableLiveData<>();
        result = mutableResult;
        mutableError = new MutableLiveData<>();
        error = mutableError;
        mutableProgress = new MutableLiveData<>();
        progress = mutableProgress;
    }
}
