/*
 * Holds one process-wide Android Context in a one-slot array; setContext must run before
 * getContext, which throws while the slot is empty.
 */
package com.evtelin.connect.cache;

import android.content.Context;

public class ContextLocal {

  public static final Context[] contexts = new Context[1];

  public static Context getContext() {
    if (contexts[0] == null) {
      throw new RuntimeException("uninitialized ConnectApplication.context");
    }
    return contexts[0];
  }

  public static void setContext(Context context) {
    contexts[0] = context;
  }

}
