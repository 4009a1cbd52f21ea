/*
 * Wraps System.currentTimeMillis, giving the current time in epoch milliseconds.
 */
package com.evtelin.connect.util;

public class ConnectDateUtil {

  public static long getCurrTimeToTimeMillis() {
    return System.currentTimeMillis();
  }

}
