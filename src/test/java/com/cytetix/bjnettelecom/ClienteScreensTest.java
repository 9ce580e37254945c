/*
 * Runs the customer screens against the server that ServerTestBase starts, with the session set to
 * a logged-in customer whose document decides the data. Each test opens ClienteActivity or
 * FaturaActivity through Robolectric and polls with waitFor until background loads have filled the
 * views. It then reads row texts and colours, clicks buttons, and checks the intents, toasts and
 * dialogs that follow. Stopping the server before a screen starts turns its load into a failure,
 * and restartServer lets a retry succeed. The tall screen qualifier lets each RecyclerView lay out
 * all of its rows as children, which the child counts rely on.
 */
package com.cytetix.bjnettelecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.billing.ui.FaturasFragment;
import com.cytetix.bjnettelecom.model.Contratos;
import com.cytetix.bjnettelecom.ui.cliente.fatura.FaturaActivity;
import com.cytetix.bjnettelecom.ui.cliente.menu.ClienteActivity;
import result.Outcome;

/** Customer menu, invoices, invoice rows. */
@Config(qualifiers = "w480dp-h1600dp")
public class ClienteScreensTest extends ServerTestBase {
    /**
     * The flags mark a logged-in customer, and the document decides which contracts and invoices
     * the screens receive. apply() updates the in-memory preferences at once, so the activity
     * built next already reads them.
     */
    private static void customer(String documento) {
        session().edit().putBoolean("logado", true).putBoolean("cliente", true).putString("cpfcnpj", documento).apply();
    }

    /**
     * Formatted texts may contain no-break spaces; turning them into plain spaces lets
     * expectations such as "R$ 1.234,50 Reais" be written normally.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, and this lookup takes
     * that id to equal the position. The wait also needs the page's view, because its binding is
     * read right after.
     */
    private static FaturasFragment page(FaturaActivity activity, int position) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag("f" + position)) != null
                && found[0].getView() != null);
        return (FaturasFragment) found[0];
    }

    /**
     * Waiting for the pager's adapter lets callers go straight to the tabs and the dropdown.
     */
    private static FaturaActivity faturas() {
        FaturaActivity activity = Robolectric.buildActivity(FaturaActivity.class).setup().get();
        waitFor(() -> activity.binding.viewPager.getAdapter() != null);
        return activity;
    }

    @Test
    public void menuListsTheContractsWithTheirStatus() {
        customer("12345678900");
        ClienteActivity menu = Robolectric.buildActivity(ClienteActivity.class).setup().get();
        RecyclerView recycler = menu.binding.recyclerContratos;
        // Four contracts are expected for this document, after which the loading text hides.
        waitFor(() -> recycler.getChildCount() == 4);
        assertEquals(View.GONE, menu.binding.txtCarregando.getVisibility());
        View ativo = recycler.getChildAt(0);
        // Row 0 is active, row 1 is being installed, row 2 is in the cancelled colour, and row 3
        // is a channel package with its own label and "Não se aplica" in cadastroCidade.
        assertEquals("Ativo", text(ativo, R.id.cadastroStatus));
        assertEquals(menu.getColor(R.color.ativo), ((TextView) ativo.findViewById(R.id.cadastroStatus)).getCurrentTextColor());
        assertEquals("Fibra 300MB", text(ativo, R.id.cadastroPlano));
        assertEquals("Em instalação", text(recycler.getChildAt(1), R.id.cadastroStatus));
        assertEquals(menu.getColor(R.color.cancelado),
                ((TextView) recycler.getChildAt(2).findViewById(R.id.cadastroStatus)).getCurrentTextColor());
        View canais = recycler.getChildAt(3);
        assertEquals("Pacote de Canais Aberto", text(canais, R.id.cadastroPlano));
        assertEquals("Status do Pacote:", text(canais, R.id.cadastroStatusInfo));
        assertEquals("Não se aplica", text(canais, R.id.cadastroCidade));
        // The package row, bound again to a contract with a plan, gets the plain label back.
        recycler.getAdapter().bindViewHolder(recycler.getChildViewHolder(canais), 0);
        assertEquals("Status:", text(canais, R.id.cadastroStatusInfo));
        menu.binding.btnFaturas.performClick();
        // nextStarted reads the intent that the click started.
        assertEquals(FaturaActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuWithoutContractsSaysSo() {
        customer("00000000000");
        ClienteActivity menu = Robolectric.buildActivity(ClienteActivity.class).setup().get();
        // With no contracts, the loading text stays visible and changes to the no-contract
        // message.
        waitFor(() -> menu.getString(R.string.menu_nenhum_contrato).contentEquals(menu.binding.txtCarregando.getText()));
        assertEquals(View.VISIBLE, menu.binding.txtCarregando.getVisibility());
    }

    @Test
    public void menuSaysWhenTheServerCannotBeReached() {
        customer("12345678900");
        // Stopping the server first makes the contract request fail, and the screen shows the
        // connection error in its loading text.
        server.http.stop(0);
        ClienteActivity menu = Robolectric.buildActivity(ClienteActivity.class).setup().get();
        waitFor(() -> menu.getString(R.string.conexao_erro).contentEquals(menu.binding.txtCarregando.getText()));
    }

    @Test
    public void invoicesOfTheSelectableContractsInTwoTabs() {
        customer("12345678900");
        FaturaActivity activity = faturas();
        assertEquals(View.VISIBLE, activity.binding.contratoLayout.getVisibility());
        AutoCompleteTextView dropdown = (AutoCompleteTextView) activity.binding.contratoLayout.getEditText();
        // Only two of the four contracts are expected in the dropdown; the first is preselected
        // and its number kept in mContrato.
        assertEquals(2, dropdown.getAdapter().getCount());
        assertEquals("101 - Rua das Flores 120", dropdown.getText().toString());
        assertEquals("101", activity.mContrato);
        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertEquals("Em aberto", activity.binding.tabLayout.getTabAt(0).getText());
        // Tab 0 holds the open invoices, and its list is the view under binding.third.
        RecyclerView abertas = (RecyclerView) page(activity, 0).binding.third;
        waitFor(() -> abertas.getChildCount() == 2);
        assertEquals("Fatura de Janeiro", text(abertas.getChildAt(0), R.id.faturaTitulo));
        assertEquals("Fatura de Fevereiro", text(abertas.getChildAt(1), R.id.faturaTitulo));
        // Dates appear as dd/MM/yyyy and amounts in Brazilian format followed by "Reais".
        assertEquals("Vencimento: 10/01/2026", text(abertas.getChildAt(0), R.id.faturaVencimento));
        assertEquals("R$ 1.234,50 Reais", text(abertas.getChildAt(1), R.id.faturaValor));
        // Overdue rows are red, the others keep the layout's colour.
        assertEquals(activity.getColor(R.color.valor_juros_multa),
                ((TextView) abertas.getChildAt(0).findViewById(R.id.faturaValor)).getCurrentTextColor());
        assertFalse(activity.getColor(R.color.valor_juros_multa)
                == ((TextView) abertas.getChildAt(1).findViewById(R.id.faturaValor)).getCurrentTextColor());
        // The overdue row, bound again to the invoice not yet due, loses the red.
        View overdue = abertas.getChildAt(0);
        // Rebinding row 0 to position 1, the invoice not yet due, must reset the colour set for
        // the overdue invoice.
        abertas.getAdapter().bindViewHolder(abertas.getChildViewHolder(overdue), 1);
        assertFalse(activity.getColor(R.color.valor_juros_multa)
                == ((TextView) overdue.findViewById(R.id.faturaValor)).getCurrentTextColor());

        // false means no smooth scroll, so the page switches at once.
        activity.binding.viewPager.setCurrentItem(1, false);
        RecyclerView pagas = (RecyclerView) page(activity, 1).binding.third;
        waitFor(() -> pagas.getChildCount() == 2);
        assertEquals("Fatura de Novembro", text(pagas.getChildAt(0), R.id.faturaTitulo));
        // Paid invoices show the payment date where open ones show the due date.
        assertEquals("Pago em: 08/10/2026", text(pagas.getChildAt(1), R.id.faturaVencimento));

        // Choosing the other contract loads its invoices: none.
        dropdown.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // The listener was called directly with position 1 and null views, which selects contract
        // 102.
        assertEquals("102", activity.mContrato);
        // The current page is looked up by tag on every poll; its list must empty and the
        // not-found view must show.
        waitFor(() -> page(activity, activity.binding.viewPager.getCurrentItem()).faturas.isEmpty());
        assertEquals(View.VISIBLE, page(activity, activity.binding.viewPager.getCurrentItem()).getView()
                .findViewById(R.id.faturaNaoEncontrada).getVisibility());
    }

    @Test
    public void oneSelectableContractHidesTheDropdown() {
        customer("98765432100");
        FaturaActivity activity = faturas();
        // With one selectable contract the dropdown is hidden, but that contract is still chosen.
        assertEquals(View.GONE, activity.binding.contratoLayout.getVisibility());
        assertEquals("201", activity.mContrato);
    }

    @Test
    public void noSelectableContractLoadsNoInvoices() {
        customer("11122233344");
        FaturaActivity activity = Robolectric.buildActivity(FaturaActivity.class).setup().get();
        // Waits on the LiveData value, since no pager adapter is expected here.
        waitFor(() -> activity.getViewModel().contratos.getValue() != null);
        // The load stays a success that selects nothing, so no invoices load.
        assertTrue(Outcome.of(activity.getViewModel().contratos.getValue()).value instanceof Contratos);
        // mContrato stays null, so no invoice request has a contract to send.
        assertEquals(null, activity.mContrato);
    }

    @Test
    public void failedLoadShowsTheDialogThatRetriesOrCloses() throws Exception {
        customer("12345678900");
        server.http.stop(0);
        FaturaActivity activity = Robolectric.buildActivity(FaturaActivity.class).setup().get();
        // The error dialog is recognised by the dialog_ops text in the latest dialog's window.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_ops)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The server is back before the retry, so the reload behind the positive button succeeds
        // and the dropdown appears.
        restartServer();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.binding.viewPager.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.binding.contratoLayout.getVisibility());
        // A failed invoice load offers the same dialog, whose "Voltar" closes the screen.
        server.http.stop(0);
        // Calls the load directly for the selected contract while the server is down.
        activity.getViewModel().loadFaturas(activity.mContrato);
        // Waits for a new dialog that is showing and is not the first one.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // "Voltar" is the negative button, and pressing it must finish the activity.
        waitFor(activity::isFinishing);
    }

    @Test
    public void invoiceRowCopiesTheBarcodeAndOpensThePdf() {
        customer("98765432100");
        FaturaActivity activity = faturas();
        RecyclerView abertas = (RecyclerView) page(activity, 0).binding.third;
        // This document has one open invoice.
        waitFor(() -> abertas.getChildCount() == 1);
        View row = abertas.getChildAt(0);
        // The icon copies the barcode and shows a toast; only the first digits of the barcode are
        // checked.
        row.findViewById(R.id.faturaIcon).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("34191.79001"));
        assertEquals("Código de barras copiado", ShadowToast.getTextOfLatestToast());
        row.performClick();
        // The row click starts a view intent for the PDF URL, built from the server base and the
        // invoice's path.
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals(server.baseUrl() + "faturas/2001.pdf", pdf.getData().toString());
        // With no viewer installed, the row says it could not open the PDF.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.performClick();
        assertEquals("Ocorreu um erro ao abrir o pdf", ShadowToast.getTextOfLatestToast());
    }
}
