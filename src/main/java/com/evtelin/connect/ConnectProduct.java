package com.evtelin.connect;

import com.evtelin.connect.core.Callback;
import com.evtelin.connect.core.ConnectInitHandle;
import com.evtelin.connect.vo.response.ProductProtocolResponse;

/**
 * Product calls, each dispatched to the product service of the cached ServeEnum.
 */
public class ConnectProduct extends ConnectInitHandle {

  /**
   * Looks up the serve type on each call; the result arrives through callback, not a return value.
   */
  public static void getProtocols(Callback<ProductProtocolResponse> callback) {
    serveProductHandle.get(getServeEnum()).getProtocols(callback);
  }

}
