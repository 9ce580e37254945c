/*
 * Holds the views of one contract row. They are passed in already found, and root is the row's top
 * layout. Nothing here looks views up or writes text into them, so a caller fills the plan,
 * address, neighbourhood, city and status fields.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of item_cadastro, a contract row.
 */
public final class ContratoBinding {
    public final ConstraintLayout root;
    public final TextView cadastroBairro;
    public final TextView cadastroCidade;
    public final TextView cadastroCidadeInfo;
    public final TextView cadastroEndereco;
    public final TextView cadastroPlano;
    public final TextView cadastroStatus;
    public final TextView cadastroStatusInfo;
    public final TextView textView11;
    public final TextView textView15;

    /**
     * Arguments are stored in the order given. Two TextView arguments swapped by a caller would
     * compile and silently fill the wrong views.
     */
    public ContratoBinding(ConstraintLayout root, TextView cadastroBairro, TextView cadastroCidade,
                           TextView cadastroCidadeInfo, TextView cadastroEndereco, TextView cadastroPlano,
                           TextView cadastroStatus, TextView cadastroStatusInfo, TextView textView11, TextView textView15) {
        this.root = root;
        this.cadastroBairro = cadastroBairro;
        this.cadastroCidade = cadastroCidade;
        this.cadastroCidadeInfo = cadastroCidadeInfo;
        this.cadastroEndereco = cadastroEndereco;
        this.cadastroPlano = cadastroPlano;
        this.cadastroStatus = cadastroStatus;
        this.cadastroStatusInfo = cadastroStatusInfo;
        this.textView11 = textView11;
        this.textView15 = textView15;
    }

    /**
     * Returns the same ConstraintLayout as the public root field, for callers that reach the row's
     * top view through a getter.
     */
    public final ConstraintLayout getRoot() {
        return root;
    }
}
