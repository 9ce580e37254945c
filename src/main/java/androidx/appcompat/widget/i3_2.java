package androidx.appcompat.widget;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Binding of item_fatura: b root, c icon, a title, d value, e value label, f due date,
 * g guideline.
 */
public final class i3_2 {
    public final TextView a;
    public final ConstraintLayout b;
    public final ImageView c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final Guideline g;

    public i3_2(ConstraintLayout root, ImageView icon, TextView title, TextView value, TextView valueInfo,
                TextView dueDate, Guideline guideline) {
        this.b = root;
        this.c = icon;
        this.a = title;
        this.d = value;
        this.e = valueInfo;
        this.f = dueDate;
        this.g = guideline;
    }
}
