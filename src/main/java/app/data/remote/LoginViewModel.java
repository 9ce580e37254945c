/*
 * Holds the two web clients used for login and exposes one LiveData for each login path: client
 * contract lookups and technician access. Each exposed field is the same object as its mutable
 * twin. Anything posted to the mutable field is therefore seen by observers registered on the
 * other field.
 */
package app.data.remote;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import web.WebCliente;
import web.TecnicoWeb;

public final class LoginViewModel extends ViewModel {
    public final WebCliente clienteWeb;
    public final TecnicoWeb tecnicoWeb;
    public final MutableLiveData<Object> mutableClienteResult;
    /**
     * An alias of mutableClienteResult, not a copy; observers attach here while values are posted
     * to the mutable field.
     */
    public final MutableLiveData<Object> clienteResult;
    public final MutableLiveData<Object> mutableTecnicoResult;
    /**
     * The same aliasing as clienteResult, for technician access results.
     */
    public final MutableLiveData<Object> tecnicoResult;

    public LoginViewModel(WebCliente clienteWeb, TecnicoWeb tecnicoWeb) {
        super();

        Intrinsics.checkNotNullParameter(clienteWeb, "webCliente");
        Intrinsics.checkNotNullParameter(tecnicoWeb, "webTecnico");

        this.clienteWeb = clienteWeb;
        this.tecnicoWeb = tecnicoWeb;

        this.mutableClienteResult = new MutableLiveData<>();
        this.clienteResult = this.mutableClienteResult;

        this.mutableTecnicoResult = new MutableLiveData<>();
        this.tecnicoResult = this.mutableTecnicoResult;
    }
}
