package com.evtelin.connect.core;

/**
 * Result of a connect call, delivered on the main thread.
 */
public interface Callback<T> {

  /**
   * Only success is abstract, so a lambda can implement Callback.
   */
  void success(T data);

  default void warn(Integer status, String message) {
    CallbackDefaults.warn(this, status, message);
  }

  default void error(Integer status, String message) {
    CallbackDefaults.error(this, status, message);
  }
}
