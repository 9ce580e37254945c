package functions;

import kotlin.jvm.functions.Function0;

/**
 * Makes a value on demand; as a Function0 it can back a kotlin.Lazy.
 */
public interface Factory extends Function0<Object> {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
