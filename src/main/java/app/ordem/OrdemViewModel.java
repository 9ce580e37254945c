package app.ordem;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w;

import web.TecnicoWeb;

/**
 * Each public read-only field refers to the same w instance as its mutable counterpart, so writes
 * to one are seen through the other.
 */
public final class OrdemViewModel extends ViewModel {
    public final TecnicoWeb webService;
    public final w error;
    public final w mutableError;
    public final w mutableProgress;
    public final w mutableResult;
    public final w progress;
    public final w result;

    public OrdemViewModel(TecnicoWeb webTecnico) {
        super();
        webService = webTecnico;
        mutableResult = new w();
        result = mutableResult;
        mutableError = new w();
        error = mutableError;
        mutableProgress = new w();
        progress = mutableProgress;
    }
}
