/*
 * Holds the views of one problem row, passed in already found, plus an int kind that is stored but
 * never read here.
 */
package common;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of item_problema.
 */
public final class ItemProblemaBinding {
    public final ConstraintLayout root;
    public final TextView problemaDescricao;
    public final TextView problemaTitulo;
    public final TextView textView17;
    public final int kind;

    public ItemProblemaBinding(ConstraintLayout root, TextView problemaDescricao, TextView problemaTitulo,
                               TextView textView17, int kind) {
        this.root = root;
        this.problemaDescricao = problemaDescricao;
        this.problemaTitulo = problemaTitulo;
        this.textView17 = textView17;
        this.kind = kind;
    }

    /**
     * Returns root typed as View, for callers that need only the row's top view.
     */
    public final View getRoot() {
        return root;
    }
}
