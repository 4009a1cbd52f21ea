// Stand-in for the ad attribution SDK's BDConvertConfig (com.bytedance.ads.convert.config), which
// no registry serves: only the members the app calls, plus the getter.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {

  private boolean enableLog;

  public void setEnableLog(boolean enableLog) {
    this.enableLog = enableLog;
  }

  public boolean isEnableLog() {
    return enableLog;
  }
}
