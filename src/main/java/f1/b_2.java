package f1;

import android.view.View;

import functions.Factory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * View lookup and lazy values for the screens and bindings.
 */
public final class b_2 {
    /**
     * The child with this id, or null when the view has none.
     */
    public static View j(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * A lazy value made by the factory on first use; mode is the 1-based thread-safety mode, so 3
     * is NONE.
     */
    public static Lazy M(int mode, Factory factory) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], factory);
    }
}
