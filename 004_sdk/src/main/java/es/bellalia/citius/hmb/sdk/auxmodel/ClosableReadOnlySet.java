package es.bellalia.citius.hmb.sdk.auxmodel;

/**
 * Read-only results the caller iterates and then closes (a store may hold a cursor open until
 * close).
 */
public interface ClosableReadOnlySet<T> extends Iterable<T>, AutoCloseable {
}
