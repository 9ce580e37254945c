/*
 * Robolectric tests that drive LoginActivity against the ProviderServer that ServerTestBase starts
 * for each test, and read the "sessao" preferences to see what a login stored. Startup routing is
 * set by writing those preferences before building the activity. Customer login sends only a
 * document. Technician login needs the password field, which the logo gestures reveal or
 * setSecretMode(true) reveals directly. Stopping the server partway through a test turns the next
 * request into a connection failure.
 */
package com.cytetix.bjnettelecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.cytetix.bjnettelecom.ui.cliente.menu.ClienteActivity;
import com.cytetix.bjnettelecom.ui.login.LoginActivity;
import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity;

/** Start, customer login, technician mode, technician login. */
public class LoginScreensTest extends ServerTestBase {
    /**
     * Builds a fresh login screen, types the document and clicks. It asserts at once that the
     * progress dialog is shown, so the dialog appears during the click, before any answer arrives.
     * The caller waits for the outcome.
     */
    private LoginActivity clienteLogin(String documento) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.userInput.setText(documento);
        login.binding.loginButton.performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Fazendo login..."));
        return login;
    }

    @Test
    public void startOpensLoginOrTheStoredSessionsMenu() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No session is stored yet, so the login form stays on screen.
        assertTrue(shows(login, "Entrar"));
        // Both flags go into the preferences before the next activity is built, because its setup
        // reads them and routes away from the form.
        session().edit().putBoolean("logado", true).putBoolean("cliente", true).apply();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(ClienteActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Only "cliente" changes here, and "logado" keeps its true value from above. The same
        // start then routes to the technician menu.
        session().edit().putBoolean("cliente", false).apply();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(TecnicoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerLoginStoresTheSessionAndOpensTheMenu() {
        // This is the document for which the server holds contracts, so the login succeeds.
        LoginActivity login = clienteLogin("12345678900");
        Intent next = nextStarted();
        assertEquals(ClienteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(session().getBoolean("logado", false));
        assertTrue(session().getBoolean("cliente", false));
        assertEquals("12345678900", session().getString("cpfcnpj", null));
        // On success the progress dialog is dismissed and the login screen finishes, so going back
        // does not return to it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void customerLoginErrorsShowInASnackbar() {
        // The server rejects this document, and the error appears as a snackbar once the looper
        // has run the answer.
        LoginActivity login = clienteLogin("00000000000");
        waitFor(() -> showsBar(login, login.getString(R.string.login_documento_incorreto)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the HTTP server stopped, the same document that succeeds elsewhere now gets the
        // connection error.
        server.http.stop(0);
        LoginActivity offline = clienteLogin("12345678900");
        waitFor(() -> showsBar(offline, offline.getString(R.string.conexao_erro)));
        // Neither failure stored a session.
        assertFalse(session().getBoolean("logado", false));
    }

    @Test
    public void threeLongPressesThenAClickSwitchToTechnicianMode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = login.binding.logo;
        // Two long presses before a click are not enough: the password field stays hidden.
        logo.performLongClick();
        logo.performLongClick();
        logo.performClick();
        assertEquals(View.GONE, login.binding.passwordLayout.getVisibility());
        // Three long presses right before a click switch to technician mode and show the password
        // field.
        for (int i = 0; i < 3; i++) {
            logo.performLongClick();
        }
        logo.performClick();
        assertEquals(View.VISIBLE, login.binding.passwordLayout.getVisibility());
    }

    @Test
    public void technicianLoginStoresTheTokenAndOpensTheMenu() {
        Intent next = loginTecnico("tecnico", "1234");
        assertEquals(TecnicoActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the login wrote false.
        assertFalse(session().getBoolean("cliente", true));
        // The default is empty, so a non-empty value shows a token was stored. Its content is not
        // checked.
        assertFalse(session().getString("token", "").isEmpty());
    }

    @Test
    public void technicianLoginErrorsShowInASnackbar() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Technician mode is switched on directly instead of through the logo gestures.
        login.setSecretMode(true);
        login.binding.userInput.setText("tecnico");
        login.binding.passwordInput.setText("errada");
        login.binding.loginButton.performClick();
        waitFor(() -> showsBar(login, login.getString(R.string.login_dados_incorreto)));
        server.http.stop(0);
        // The same inputs are sent again after the server has stopped, so the only thing that
        // changes is the connection.
        login.binding.loginButton.performClick();
        waitFor(() -> showsBar(login, login.getString(R.string.conexao_erro)));
        assertFalse(session().getBoolean("logado", false));
    }
}
