/*
 * Minimal container contract: clear, membership test, emptiness check and peek.
 */
package app.store;

public interface ObjectStore {

    void clear();

    boolean contains(Object obj);

    boolean isEmpty();

    Object peek();
}
