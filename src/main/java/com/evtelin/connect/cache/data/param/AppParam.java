/*
 * Immutable pair of a serve type and an app id; ConnectApplication.setApp builds one and caches it
 * under its class.
 */
package com.evtelin.connect.cache.data.param;

import com.evtelin.connect.enums.ServeEnum;

public class AppParam {

  private final ServeEnum serveEnum;

  private final String appId;

  public AppParam(ServeEnum serveEnum, String appId) {
    this.serveEnum = serveEnum;
    this.appId = appId;
  }

  public ServeEnum getServeEnum() {
    return serveEnum;
  }

  public String getAppId() {
    return appId;
  }

}
