/*
 * Holds the web client passed in and a single LiveData of untyped state, exposed under two fields
 * that point to the same object.
 */
package app.order.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import web.TecnicoWeb;

public final class TecnicoViewModel extends ViewModel {
    public final MutableLiveData<Object> mutableState = new MutableLiveData<>();
    public final TecnicoWeb webTecnico;

    public TecnicoViewModel(TecnicoWeb webTecnico) {
        this.webTecnico = webTecnico;
    }

    public final MutableLiveData<Object> state = mutableState;
}
