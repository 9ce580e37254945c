package servico;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ordem.OrdemServiceAction;

/**
 * Asks the technician for the service done on the order; confirming hands the text to the action.
 */
public final class ServicoDialog {
    public AlertDialog dialog;
    public EditText input;

    public final void show(Activity activity, OrdemServiceAction action) {
        input = new EditText(activity);
        input.setHint("Serviço prestado");
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Serviço prestado")
                .setView(input)
                .setPositiveButton("Enviar", (d, which) -> action.invoke(input.getText().toString()))
                .setNegativeButton("Cancelar", (d, which) -> d.dismiss())
                .show();
    }
}
