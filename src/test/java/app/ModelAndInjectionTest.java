/*
 * Checks the injection container's root scope and the rules of the model classes under
 * Robolectric. The scope tests look instances up by class, compare identities to tell singletons
 * from per-call factories, and match the exact text of a failed lookup; the factory test reaches
 * the same scope through an activity. The Ordem tests build orders through one helper that varies
 * only the fields the rules read, then check the joined address, the derived problem list and,
 * together with Fatura, a round trip through a Parcel.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.cytetix.bjnettelecom.model.Fatura;
import com.cytetix.bjnettelecom.model.Ordem;
import com.cytetix.bjnettelecom.model.Problema;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.billing.ServiceFactory;
import app.billing.ViewModelFactory;
import app.billing.ViewModelStoreFactory;
import app.billing.data.StatusBloqueado;
import app.billing.data.StatusCancelado2;
import app.data.remote.LoginViewModel;
import app.koin.InstanceRegistry;
import app.lookup.MissingLookupMessage;
import dialog.LoadingDialog;
import fn.ClassRefs;
import inject.Injection;
import prefs.Preferences;
import scope.Scope;
import servico.ServicoDialog;

/** The injection container and the model's rules: orders' problems and parcels. */
@RunWith(RobolectricTestRunner.class)
public class ModelAndInjectionTest {
    /**
     * Every field except status, serial, rx, online, ip, mac, numero and referencia is fixed, so
     * each test changes only what the rule under test reads.
     */
    private static Ordem ordem(String status, String serial, String rx, boolean online, String ip, String mac, String numero, String referencia) {
        return new Ordem(7, "OS-7", "sem sinal", null, "Cliente", "Fibra", "Rua A", numero, "Centro", "X", referencia, "99",
                status, serial, null, 1, 2, "CTO", 3, online, ip, mac, "login", "senha", rx);
    }

    @Test
    public void rootScopeMakesWhatTheProgramDefined() {
        // Injection.registry is static, so every test in the run sees the same root scope and the
        // same singletons.
        Scope scope = Injection.registry.rootScope;
        assertEquals("_root_", scope.id);
        assertTrue(Injection.registry.scopes.contains(InstanceRegistry.rootQualifier));
        assertSame(scope, Injection.registry.instances.get("_root_"));
        // The session store is made once; a dialog anew each time.
        assertSame(scope.get(Preferences.class), scope.get(Preferences.class));
        assertNotSame(scope.get(LoadingDialog.class), scope.get(LoadingDialog.class));
        LoginViewModel model = scope.get(LoginViewModel.class);
        // The view model's web client is expected to be the very instance the scope resolves for
        // WebCliente with no qualifier and no parameters.
        assertSame(model.clienteWeb, scope.resolve(null, ClassRefs.of(web.WebCliente.class), null));
    }

    @Test
    public void undefinedTypeFailsWithTheLookupText() {
        try {
            // String has no definition, so get must throw; fail() catches the case where it
            // returns instead.
            Injection.registry.rootScope.get(String.class);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("- lookup? t:'java.lang.String' - q:'null' look in other scopes", e.getMessage());
        }
        // The third argument picks the closing words: 0 gives "look in injected parameters" and 1
        // gives "look at scope source". The qualifier appears by its name, or as null.
        assertEquals("- lookup? t:'java.lang.String' - q:'_root_' look in injected parameters",
                new MissingLookupMessage(ClassRefs.of(String.class), InstanceRegistry.rootQualifier, 0).get());
        assertEquals("- lookup? t:'java.lang.String' - q:'null' look at scope source",
                new MissingLookupMessage(ClassRefs.of(String.class), null, 1).get());
    }

    @Test
    public void factoriesResolveThroughTheScreensScope() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The int picks what create makes: 6 a LoadingDialog, 4 Preferences and 7 a ServicoDialog.
        assertTrue(new ServiceFactory(activity, 6).create() instanceof LoadingDialog);
        assertTrue(new ServiceFactory(activity, 4).create() instanceof Preferences);
        assertTrue(new ServiceFactory(activity, 7).create() instanceof ServicoDialog);
        ViewModelFactory factory = new ViewModelFactory(activity, new ViewModelStoreFactory(activity, 2), 2);
        // Built over a store factory for the same activity, create is expected to return the
        // activity's existing view model rather than a new one.
        assertSame(activity.getViewModel(), factory.create());
        Object viaScope = new ViewModelFactory(Injection.registry.rootScope, null, ClassRefs.of(Preferences.class), null).create();
        // Preferences is a root singleton, so resolving it through the scope gives the activity's
        // own instance.
        assertSame(activity.getPreferences(), viaScope);
    }

    @Test
    public void addressJoinsItsPartsAndTheReference() {
        // The street, a space and the number come first, then the next two fields after commas;
        // with no reference nothing else follows.
        assertEquals("Rua A 12, Centro, X", ordem("1", null, null, true, null, null, "12", null).getEndereco());
        // An empty number still leaves the space after the street, and a reference is appended
        // after one more comma.
        assertEquals("Rua A , Centro, X, perto da praça", ordem("1", null, null, true, null, null, "", "perto da praça").getEndereco());
    }

    @Test
    public void problemsFollowTheContractStatusAndTheConnection() {
        // Status "1", a serial, rx -20.0, online and a 100.64 address together give no problems at
        // all.
        assertTrue(ordem("1", "SN", "-20.0", true, "100.64.0.1", null, "1", null).getProblemas().isEmpty());
        // Status "7", offline, rx -25.3, a 10.24 address and a MAC give five problems, in this
        // order: status, PPPoE, ONU signal, IP and MAC.
        List<Problema> bloqueado = ordem("7", "SN", "-25.3", false, "10.24.0.9", "AA", "1", null).getProblemas();
        assertEquals(List.of(new Problema("Status da Internet", new StatusBloqueado().descricao()),
                new Problema("PPPoE", "Não está conectado"), new Problema("Onu", "Sinal -25.3 acima do permitido"),
                new Problema("IP", "O cliente está com ip de bloqueado"), new Problema("Mac", "Pode impedir que o pppoe se conecte")),
                bloqueado);
        // A null rx alone yields the no-signal ONU problem, and the other fields raise nothing.
        assertEquals(List.of(new Problema("Onu", "Sem sinal ou desligada")),
                ordem("1", "SN", null, true, null, null, "1", null).getProblemas());
        // Cancelled contracts get only their status.
        assertEquals(List.of(new Problema("Status da Internet", new StatusCancelado2().descricao())),
                ordem("5", "SN", "-30", false, null, "AA", "1", null).getProblemas());
    }

    @Test
    public void ordersAndInvoicesTravelThroughAParcel() {
        // rx and serial are left null to check that null fields survive the parcel.
        Ordem ordem = ordem("4", null, null, false, null, null, "1", null);
        Parcel parcel = Parcel.obtain();
        ordem.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Ordem read = Ordem.CREATOR.createFromParcel(parcel);
        // The copy read back must equal the one written, which needs writeToParcel and CREATOR to
        // agree on the order of fields.
        assertEquals(ordem, read);
        assertNull(read.getRx());
        // The Dates are built from fixed milliseconds, so the comparison stays exact after the
        // round trip.
        Fatura fatura = new Fatura(new Date(1000), "Pago", 12, "faturas/12.pdf", new Date(2000), 99.9, "3419");
        Parcel parcel2 = Parcel.obtain();
        fatura.writeToParcel(parcel2, 0);
        parcel2.setDataPosition(0);
        assertEquals(fatura, Fatura.CREATOR.createFromParcel(parcel2));
    }
}
