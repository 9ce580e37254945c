/*
 * A single callback, with no arguments or result, that implementers run when asked.
 */
package updates;

public interface UpdateTarget {
    void update();
}
