package app.views;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of a layout with a root and two views; kind tells which layout (9: faturas_fragment).
 */
public final class ViewBundle {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ViewBundle(Object first, Object second, Object third, int kind, Object marker) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public final ConstraintLayout root() {
        return (ConstraintLayout) first;
    }
}
