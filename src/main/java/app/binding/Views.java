package app.binding;

import android.view.View;

public final class Views {
    public static View findChild(View view, int id) {
        return f1.b_2.j(view, id);
    }
}
