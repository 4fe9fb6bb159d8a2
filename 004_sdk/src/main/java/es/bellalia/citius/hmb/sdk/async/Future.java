/*
 * Callback pair that an asynchronous operation invokes with either its result or its failure.
 */
package es.bellalia.citius.hmb.sdk.async;

/**
 * Async future
 */
public interface Future<T> {
  void onSuccess(T result);

  void onFailure(Throwable error);
}
