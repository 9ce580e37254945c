/*
 * Holds the views of one invoice row, item_fatura: faturaIcon, faturaTitulo, faturaValor,
 * faturaValorInfo, faturaVencimento and a guideline. The views arrive already found through the
 * constructor, in field order, with the ConstraintLayout as root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Binding of item_fatura, an invoice row.
 */
public final class ItemFaturaBinding {
    public final ConstraintLayout root;
    public final ImageView faturaIcon;
    public final TextView faturaTitulo;
    public final TextView faturaValor;
    public final TextView faturaValorInfo;
    public final TextView faturaVencimento;
    /**
     * A guideline only positions its neighbours within the ConstraintLayout and draws nothing
     * itself.
     */
    public final Guideline guideline2;

    public ItemFaturaBinding(ConstraintLayout root, ImageView faturaIcon, TextView faturaTitulo, TextView faturaValor,
                             TextView faturaValorInfo, TextView faturaVencimento, Guideline guideline2) {
        this.root = root;
        this.faturaIcon = faturaIcon;
        this.faturaTitulo = faturaTitulo;
        this.faturaValor = faturaValor;
        this.faturaValorInfo = faturaValorInfo;
        this.faturaVencimento = faturaVencimento;
        this.guideline2 = guideline2;
    }
}
