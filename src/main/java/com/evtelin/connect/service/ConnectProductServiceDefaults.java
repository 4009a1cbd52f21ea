/*
 * Fallbacks for ConnectProductService operations, built the same way as the user-service defaults:
 * each posts callback.warn with Constant.CLIENT_ERROR_STATUS and
 * ConnectAppUserService.ILLEGAL_SCHEME on the main looper and reads none of its other arguments.
 * Callbacks are typed Callback<?> because only warn is invoked and no result value is ever
 * produced.
 */
package com.evtelin.connect.service;

import android.os.Handler;
import android.os.Looper;

import com.evtelin.connect.core.Callback;
import com.evtelin.connect.core.Constant;
import com.evtelin.connect.dto.CustomMenuContentDto;

public final class ConnectProductServiceDefaults {

  private ConnectProductServiceDefaults() {}

  public static void getAdCode(ConnectProductService target, Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    // The message constant comes from ConnectAppUserService, so both service families report
    // identical text.
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  public static void getAssets(ConnectProductService target, Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  public static void getClouds(ConnectProductService target, Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Menu content fallback without a target class; the DTO is ignored.
   */
  public static void getCustomMenuContent(ConnectProductService target, CustomMenuContentDto paramDto,
      Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  public static void getMerchants(ConnectProductService target, Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  public static void getProtocols(ConnectProductService target, Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }

  /**
   * Overload that also takes a Class<?>; the fallback ignores it too, so both getCustomMenuContent
   * forms post the identical warning.
   */
  public static void getCustomMenuContent(ConnectProductService target, CustomMenuContentDto paramDto,
      Class<?> clazz, Callback<?> callback) {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> callback.warn(Constant.CLIENT_ERROR_STATUS,
        ConnectAppUserService.ILLEGAL_SCHEME));
  }
}
