/*
 * Logs under the tag ConnectLog. Plain messages go at info level, and exceptions go at error level
 * with their message.
 */
package com.evtelin.connect.util;

import android.util.Log;

public class ConnectLogUtil {

  private static final String TAG = "ConnectLog";

  public static void output(String message) {
    Log.i(TAG, message);
  }

  public static void output(Exception exception, String message) {
    Log.e(TAG, message, exception);
  }

}
