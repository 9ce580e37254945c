/*
 * Robolectric tests for the technician side: the menu that lists orders, running an order from it,
 * the order screen with its information and equipment tabs, the remote access check, sending or
 * finalizing the service, and reloading. Helpers log in only when the stored session says no one
 * is logged in. They build the order screen in one of two ways: from the intent the menu started,
 * after the server has marked the order as running, or straight from an Ordem read from
 * stubs/provider-data.json, which the server has not marked. Server-side order state begins anew
 * with each test's server. The tall-screen qualifier gives the lists room to lay out every row as
 * a child, which the child-count waits rely on.
 */
package com.cytetix.bjnettelecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.order.ui.EquipmentFragment;
import com.cytetix.bjnettelecom.model.Ordem;
import com.cytetix.bjnettelecom.ui.tecnico.menu.TecnicoActivity;
import com.cytetix.bjnettelecom.ui.tecnico.ordem.ExecutionState;
import com.cytetix.bjnettelecom.ui.tecnico.ordem.OrdemActivity;
import servico.ServicoDialog;

/** Technician menu, order screen, remote access, send, finalize, reload. */
@Config(qualifiers = "w480dp-h1600dp")
public class TecnicoScreensTest extends ServerTestBase {
    /**
     * Logs in once per test through the login screen. Later calls find "logado" set and reuse the
     * stored session.
     */
    private static void signIn() {
        if (!session().getBoolean("logado", false)) {
            loginTecnico("tecnico", "1234");
        }
    }

    /**
     * Waits until the status list shows the three orders the server returns for this technician.
     */
    private static TecnicoActivity menu() {
        signIn();
        TecnicoActivity menu = Robolectric.buildActivity(TecnicoActivity.class).setup().get();
        waitFor(() -> menu.statusFragment.lista.getChildCount() == 3);
        return menu;
    }

    /** The order screen of the order the technician ran from the menu. */
    private static OrdemActivity runOrdem(int row) {
        // Clicking a row asks the server to run that order. Robolectric only records the started
        // intent, so the order screen is then built from that intent by hand.
        menu().statusFragment.lista.getChildAt(row).performClick();
        Intent intent = nextStarted();
        assertEquals(OrdemActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrdemActivity.class, intent).setup().get();
    }

    /**
     * Reads the order with this os_id from the same data file the server uses. For an id not in
     * the file, it copies the first order with the requested id, code "OS-9999" and mostly empty
     * fields, giving an order the server does not know.
     */
    private static Ordem ordem(int id) throws Exception {
        JsonObject data = new Gson().fromJson(Files.readString(Paths.get("stubs/provider-data.json")), JsonObject.class);
        for (JsonElement ordem : data.getAsJsonArray("ordens")) {
            if (ordem.getAsJsonObject().get("os_id").getAsInt() == id) {
                return new Gson().fromJson(ordem, Ordem.class);
            }
        }
        return new Gson().fromJson(data.getAsJsonArray("ordens").get(0).getAsJsonObject().deepCopy(), Ordem.class).copy(
                id, "OS-9999", "", null, "", "", "", "", "", "", null, "", "1", null, null, 0, 0, "", 0, false, null, null, "", "", null);
    }

    /**
     * Opens the order screen without running the order on the server. Calls that need a running
     * order are therefore refused.
     */
    private static OrdemActivity ordemScreen(Ordem ordem) {
        signIn();
        return Robolectric.buildActivity(OrdemActivity.class, new Intent().putExtra("ordem", ordem)).setup().get();
    }

    /**
     * ViewPager2 tags its page fragments "f" plus the item id, and the item id equals the position
     * with the default ids. The wait also requires the fragment's view to exist, because callers
     * read widgets from it.
     */
    private static Fragment page(OrdemActivity activity, int position) {
        activity.binding.viewPager.setCurrentItem(position, false);
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && found[0].getView() != null);
        return found[0];
    }

    /**
     * The button opens the service dialog held by the activity. The text is typed into it, and
     * confirming the dialog sends the request.
     */
    private static void sendServico(OrdemActivity activity, View button, String text) {
        button.performClick();
        ServicoDialog dialog = (ServicoDialog) activity.servicoDialog.getValue();
        dialog.input.setText(text);
        dialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void menuListsTheOrdersAndRunningOneOpensIt() {
        TecnicoActivity menu = menu();
        // The loading indicator is hidden once the list has loaded.
        assertEquals(View.GONE, menu.carregando.getVisibility());
        menu.statusFragment.lista.getChildAt(0).performClick();
        // The progress dialog is visible as soon as the row is clicked.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Executando o.s..."));
        Intent intent = nextStarted();
        assertEquals(1, ((Ordem) intent.getParcelableExtra("ordem")).getId());
        // Running an order also records it in the ExecutionState singleton, which the send test
        // later sees cleared.
        assertEquals(1, ExecutionState.INSTANCE.getCurrent().getId());
        // A second order is refused while this one runs, with the server's reason.
        menu.statusFragment.lista.getChildAt(1).performClick();
        // Row 1 is order 2. The message shown is the server's error text, verbatim.
        waitFor(() -> shows(menu, "Você já está executando a o.s OS-0001"));
    }

    @Test
    public void orderScreenShowsInformationAndEquipment() throws Exception {
        // Order 3 carries an address, five problems and an offline ONU with a weak signal.
        OrdemActivity activity = ordemScreen(ordem(3));
        assertEquals("Informações", activity.binding.tabLayout.getTabAt(0).getText());
        assertEquals("Equipamento", activity.binding.tabLayout.getTabAt(1).getText());
        View info = page(activity, 0).getView();
        assertTrue(shows(info, "Rua das Flores 120, Centro, Bom Jesus"));
        RecyclerView problemas = info.findViewById(R.id.ordemProblemas);
        // The problem list fills asynchronously, so the test waits for all five rows.
        waitFor(() -> problemas.getChildCount() == 5);
        assertTrue(shows(problemas, "Sinal -25.3 acima do permitido"));
        EquipmentFragment equipamento = (EquipmentFragment) page(activity, 1);
        assertEquals("HWTC9876ZYXW", equipamento.binding.ordemSerial.getText().toString());
        assertEquals(activity.getString(R.string.tecnico_ordem_template_nenhum), equipamento.binding.ordemTemplate.getText().toString());
        // Slot and PON are combined into one "slot / pon" text.
        assertEquals("2 / 1", equipamento.binding.ordemSlotPon.getText().toString());
        assertEquals("8", equipamento.binding.ordemPorta.getText().toString());
        // Below -22 the signal shows in the suspended colour; offline too.
        assertEquals(activity.getColor(R.color.suspenso), equipamento.binding.ordemSinal.getCurrentTextColor());
        assertEquals("Offline", equipamento.binding.ordemStatus.getText().toString());
        assertEquals("an4", equipamento.binding.ordemSenha.getText().toString());
        // Pressing back here does not finish the order screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void orderWithoutSerialHidesTheCards() throws Exception {
        // Order 2 has no serial, so only the "no equipment" view is shown.
        OrdemActivity activity = ordemScreen(ordem(2));
        EquipmentFragment equipamento = (EquipmentFragment) page(activity, 1);
        assertEquals(View.GONE, equipamento.binding.cardEquipamento.getVisibility());
        assertEquals(View.GONE, equipamento.binding.cardAcessoRemoto.getVisibility());
        assertEquals(View.VISIBLE, equipamento.binding.nenhumEquipamento.getVisibility());
        // Without an IP there is nothing to test.
        equipamento.binding.ordemVerificarAcessoRemoto.performClick();
        // The check runs on the IP, and order 2 has none, so a message appears instead of a
        // request.
        waitFor(() -> shows(activity, "Nenhum ip encontrado para testar"));
    }

    @Test
    public void remoteAccessCheckShowsTheServersAnswer() throws Exception {
        OrdemActivity activity = ordemScreen(ordem(1));
        EquipmentFragment equipamento = (EquipmentFragment) page(activity, 1);
        // Order 1's signal is within range and shows in the active colour.
        assertEquals(activity.getColor(R.color.ativo), equipamento.binding.ordemSinal.getCurrentTextColor());
        // The stand-in may answer within the click itself: record every text the button and
        // the answer view are given instead of reading the button right after the click.
        List<String> texts = new ArrayList<>();
        // One recorder on both views keeps the order of all text changes in a single list. The
        // answer view gets its text before the button is reset.
        TextWatcher recorder = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        };
        equipamento.binding.ordemVerificarAcessoRemoto.addTextChangedListener(recorder);
        equipamento.binding.ordemAcessoRemoto.addTextChangedListener(recorder);
        equipamento.binding.ordemVerificarAcessoRemoto.performClick();
        // Waiting for the answer view to become visible marks the end of the check.
        waitFor(() -> equipamento.binding.ordemAcessoRemoto.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(activity.getString(R.string.roteador_btn_verificando), "Roteador acessível remotamente",
                activity.getString(R.string.roteador_btn_verificar)), texts);
    }

    @Test
    public void sendingTheServiceKeepsTheOrderOpenAndCloses() {
        // Row 0 runs order 1 on the server, so it can be sent.
        OrdemActivity activity = runOrdem(0);
        sendServico(activity, activity.binding.ordemEnviar, "Troca de conector");
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aguarde um momento..."));
        // After the send succeeds the screen finishes and the running order is cleared.
        waitFor(activity::isFinishing);
        assertNull(ExecutionState.INSTANCE.getCurrent());
        // The order is open again: the technician can run another one.
        menu().statusFragment.lista.getChildAt(1).performClick();
        // Row 1 now opens order 2 instead of being refused.
        assertEquals(2, ((Ordem) nextStarted().getParcelableExtra("ordem")).getId());
    }

    @Test
    public void finalizingTheOrderRemovesItFromTheList() {
        OrdemActivity activity = runOrdem(0);
        sendServico(activity, activity.binding.ordemFinalizar, "Roteador trocado");
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Finalizando o.s..."));
        waitFor(activity::isFinishing);
        // A new menu is built so that it loads the list again from the server.
        TecnicoActivity menu = Robolectric.buildActivity(TecnicoActivity.class).setup().get();
        waitFor(() -> menu.statusFragment.lista.getChildCount() == 2);
        // List rows are plain TextViews. After finalizing, order 1 is gone and OS-0002 comes
        // first.
        assertTrue(((android.widget.TextView) menu.statusFragment.lista.getChildAt(0)).getText().toString().startsWith("OS-0002"));
    }

    @Test
    public void refusedOrFailedAlteracaoIsReported() throws Exception {
        // Order 2 was never run, so the server refuses the send, and its reason shows as a toast.
        OrdemActivity activity = ordemScreen(ordem(2));
        sendServico(activity, activity.binding.ordemEnviar, "Nada");
        waitFor(() -> "A ordem de serviço não está em execução".equals(ShadowToast.getTextOfLatestToast()));
        server.http.stop(0);
        // With the server stopped, finalizing fails, and the error dialog shows while the screen
        // stays open.
        sendServico(activity, activity.binding.ordemFinalizar, "Nada");
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ocorreu um erro ao reabrir a o.s, tente novamente"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void reloadKeepsTheTabOrSaysTheOrderIsGone() throws Exception {
        OrdemActivity activity = ordemScreen(ordem(1));
        page(activity, 1);
        // The adapter is kept so the test can detect when the reload replaces it.
        Object adapter = activity.binding.viewPager.getAdapter();
        activity.binding.ordemAtualizar.performClick();
        waitFor(() -> activity.binding.viewPager.getAdapter() != adapter);
        // The reload builds a new adapter but keeps the equipment tab selected.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        // Id 99 is not in the data file, so the server has no such order, and reloading shows the
        // error dialog.
        OrdemActivity gone = ordemScreen(ordem(99));
        gone.binding.ordemAtualizar.performClick();
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ops! Problema!"));
        // The earlier screen keeps the adapter its own reload installed.
        assertNotSame(adapter, activity.binding.viewPager.getAdapter());
    }
}
