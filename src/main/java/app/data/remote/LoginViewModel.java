package app.data.remote;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.w;

import support.CallbackSupport;
import web.ClienteWeb;
import web.TecnicoWeb;

public final class LoginViewModel extends i0_2 {
    public final ClienteWeb clienteWeb;
    public final TecnicoWeb tecnicoWeb;
    public final w mutableClienteResult;
    public final w clienteResult;
    public final w mutableTecnicoResult;
    public final w tecnicoResult;

    public LoginViewModel(ClienteWeb clienteWeb, TecnicoWeb tecnicoWeb) {
        super();

        CallbackSupport.checkNotNullParameter(clienteWeb, "webCliente");
        CallbackSupport.checkNotNullParameter(tecnicoWeb, "webTecnico");

        this.clienteWeb = clienteWeb;
        this.tecnicoWeb = tecnicoWeb;

        // Each public result field refers to the same instance as its mutable counterpart. Updates
        // to the mutable field are therefore visible through the other.
        this.mutableClienteResult = new w();
        this.clienteResult = this.mutableClienteResult;

        this.mutableTecnicoResult = new w();
        this.tecnicoResult = this.mutableTecnicoResult;
    }
}
