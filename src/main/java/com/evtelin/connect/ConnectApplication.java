package com.evtelin.connect;

import android.app.Application;

import com.evtelin.connect.cache.CacheLocal;
import com.evtelin.connect.cache.ContextLocal;
import com.evtelin.connect.cache.data.param.AppParam;
import com.evtelin.connect.enums.ServeEnum;

/**
 * Entry point of the connect layer: keeps the Application and caches the AppParam that
 * ConnectInitHandle dispatches by.
 */
public class ConnectApplication {

  private final Application application;

  private ConnectApplication(Application application) {
    this.application = application;
  }

  public static ConnectApplication starter(Application application) {
    return new ConnectApplication(application);
  }

  /**
   * The context is set before AppParam is cached; a later setApp replaces the cached AppParam, so
   * the last call decides the serve type.
   */
  public void setApp(ServeEnum serveEnum, String appId) {
    ContextLocal.setContext(application);
    CacheLocal.setBean(new AppParam(serveEnum, appId));
  }

}
