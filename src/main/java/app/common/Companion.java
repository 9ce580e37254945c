package app.common;

/**
 * A merged companion object: kind tells which class's companion an instance stands for.
 */
public final class Companion {
    public final int kind;

    public Companion(Object marker, int kind) {
        this.kind = kind;
    }
}
