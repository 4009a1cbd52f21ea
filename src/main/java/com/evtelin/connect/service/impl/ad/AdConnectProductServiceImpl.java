package com.evtelin.connect.service.impl.ad;

import com.evtelin.connect.cache.ReadData;
import com.evtelin.connect.core.Callback;
import com.evtelin.connect.core.Constant;
import com.evtelin.connect.service.ConnectProductService;
import com.evtelin.connect.util.ConnectJsonUtil;
import com.evtelin.connect.util.ConnectLogUtil;
import com.evtelin.connect.vo.response.ProductProtocolResponse;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The AD serve type offers the protocols call; the other product calls fall back to the defaults.
 */
public class AdConnectProductServiceImpl extends ReadData implements ConnectProductService {

  /**
   * One client per service instance, so its calls share one connection pool.
   */
  private final OkHttpClient client = new OkHttpClient();

  /**
   * Fetches the two protocol URLs on a background thread and answers on the main thread: success
   * for code 200, error for any other code, HTTP status or failure.
   */
  @Override
  public void getProtocols(Callback<ProductProtocolResponse> callback) {
    // The base URL is read per call, so runs and tests can point it at a local server.
    String url = System.getProperty("connect.api.base", "https://api.evtelin.com")
        + "/api/product/protocols?appId=" + getProductParam().getAppId();
    Request request = new Request.Builder().url(url).build();
    // execute() blocks, so each call runs on a new thread of its own.
    new Thread(() -> {
      // try-with-resources closes the response and its body on every path, early returns included.
      try (Response response = client.newCall(request).execute()) {
        int status = response.code();
        String message = response.message();
        // A non-2xx answer reports the HTTP status and reason; the body is never read.
        if (!response.isSuccessful()) {
          handler.post(() -> callback.error(status, message));
          return;
        }
        JsonObject body = ConnectJsonUtil.gson.fromJson(response.body().string(), JsonObject.class);
        // A missing code or msg field throws, and the catch below reports CLIENT_ERROR_STATUS.
        int code = body.get("code").getAsInt();
        String msg = body.get("msg").getAsString();
        // The backend's code, not the HTTP status, decides success: HTTP 200 with code 500 becomes
        // error(500, msg).
        if (code != 200) {
          handler.post(() -> callback.error(code, msg));
          return;
        }
        ProductProtocolResponse data =
            ConnectJsonUtil.gson.fromJson(body.get("data"), ProductProtocolResponse.class);
        handler.post(() -> callback.success(data));
      } catch (Exception exception) {
        ConnectLogUtil.output(exception, "get protocols failed");
        // Any failure (network, parsing, a missing field) is logged first, then reported as -1.
        handler.post(() -> callback.error(Constant.CLIENT_ERROR_STATUS, exception.getMessage()));
      }
    }).start();
  }
}
