/*
 * Provides no-op warn and error hooks taking a callback, status and message.
 */
package com.evtelin.connect.core;

public final class CallbackDefaults {

  private CallbackDefaults() {}

  public static void warn(Callback target, Integer status, String message) {}

  public static void error(Callback target, Integer status, String message) {}
}
