/*
 * Maps each ServeEnum backend, AD and WZ, to its user and product service implementations, built
 * once in a static block, and resolves the active backend from the cached AppParam. Callers pair
 * getServeEnum with the two maps to pick an implementation. A missing AppParam makes getServeEnum
 * log and throw rather than return null.
 */
package com.evtelin.connect.core;

import com.evtelin.connect.cache.CacheLocal;
import com.evtelin.connect.cache.data.param.AppParam;
import com.evtelin.connect.enums.ServeEnum;
import com.evtelin.connect.service.ConnectAppUserService;
import com.evtelin.connect.service.ConnectProductService;
import com.evtelin.connect.service.impl.ad.AdConnectAppUserServiceImpl;
import com.evtelin.connect.service.impl.ad.AdConnectProductServiceImpl;
import com.evtelin.connect.service.impl.wz.WzConnectAppUserServiceImpl;
import com.evtelin.connect.service.impl.wz.WzConnectProductServiceImpl;
import com.evtelin.connect.util.ConnectLogUtil;

import java.util.HashMap;
import java.util.Map;

public class ConnectInitHandle {

  protected static final Map<ServeEnum, ConnectAppUserService> serveAppUserHandle = new HashMap<>();

  protected static final Map<ServeEnum, ConnectProductService> serveProductHandle = new HashMap<>();

  static {
    serveProductHandle.put(ServeEnum.AD, new AdConnectProductServiceImpl());
    serveAppUserHandle.put(ServeEnum.AD, new AdConnectAppUserServiceImpl());
    serveProductHandle.put(ServeEnum.WZ, new WzConnectProductServiceImpl());
    serveAppUserHandle.put(ServeEnum.WZ, new WzConnectAppUserServiceImpl());
  }

  /**
   * Throws instead of returning null, so a missing AppParam is reported here and not as a later
   * failed map lookup.
   */
  protected static ServeEnum getServeEnum() {
    AppParam productParam = CacheLocal.getBean(AppParam.class);
    if (productParam == null) {
      ConnectLogUtil.output("lose params [AppParam.class]");
      throw new RuntimeException("lose params [AppParam.class]");
    }
    return productParam.getServeEnum();
  }

}
