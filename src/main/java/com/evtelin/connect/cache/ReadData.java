/*
 * Read-side accessors over CacheLocal for cached account, attribution, parameter, ad-code and
 * cloud data. Single beans come straight from CacheLocal.getBean. The two list readers rebuild
 * typed lists by serializing CacheLocal's List<Object> to JSON and parsing it back with Gson, then
 * treat the whole list as expired once the clock passes the first entry's insideCacheTime plus
 * 30000. The parameter readers log when their bean is absent but still return null, so callers
 * must check for it.
 */
package com.evtelin.connect.cache;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.evtelin.connect.cache.data.business.AccountInfoData;
import com.evtelin.connect.cache.data.business.AttributionData;
import com.evtelin.connect.cache.data.business.ProductAdCodeData;
import com.evtelin.connect.cache.data.business.ProductCloudData;
import com.evtelin.connect.cache.data.param.AppParam;
import com.evtelin.connect.cache.data.param.BaseParam;
import com.evtelin.connect.util.ConnectDateUtil;
import com.evtelin.connect.util.ConnectJsonUtil;
import com.evtelin.connect.util.ConnectLogUtil;

import java.util.List;

public class ReadData {

  protected static Handler handler = new Handler(Looper.getMainLooper());

  protected static AccountInfoData getAccountInfo() {
    return CacheLocal.getBean(AccountInfoData.class);
  }

  protected static List<ProductAdCodeData> getAdCodes() {
    List<Object> objectList = CacheLocal.getListBean(ProductAdCodeData.class);
    // The JSON round trip converts whatever element objects CacheLocal returns into
    // ProductAdCodeData; a null or empty list short-circuits to null.
    List<ProductAdCodeData> adCodeDataList = (objectList == null || objectList.isEmpty()) ? null
        : ConnectJsonUtil.gson.fromJson(ConnectJsonUtil.toJson(objectList),
            new TypeToken<List<ProductAdCodeData>>() {
            }.getType());
    if (adCodeDataList == null) {
      return null;
    }
    // Only the first element's timestamp decides freshness for the whole list, and it must be
    // non-null because it is unboxed in the sum. Example: with insideCacheTime 1000, a clock
    // reading of 31000 still returns the list, while 31001 returns null.
    Long insideCacheTime = adCodeDataList.get(0).getInsideCacheTime();
    if (ConnectDateUtil.getCurrTimeToTimeMillis() > insideCacheTime + 30000) {
      return null;
    }
    return adCodeDataList;
  }

  protected static AttributionData getAttributionInfo() {
    return CacheLocal.getBean(AttributionData.class);
  }

  protected static BaseParam getBaseParam() {
    BaseParam baseParam = CacheLocal.getBean(BaseParam.class);
    if (baseParam == null) {
      ConnectLogUtil.output("lose params [baseParam]");
    }
    return baseParam;
  }

  protected static List<ProductCloudData> getProductClouds() {
    List<Object> objectList = CacheLocal.getListBean(ProductCloudData.class);
    // Same round trip and expiry rule as getAdCodes, applied to ProductCloudData.
    List<ProductCloudData> cloudDataList = (objectList == null || objectList.isEmpty()) ? null
        : ConnectJsonUtil.gson.fromJson(ConnectJsonUtil.toJson(objectList),
            new TypeToken<List<ProductCloudData>>() {
            }.getType());
    if (cloudDataList == null) {
      return null;
    }
    Long insideCacheTime = cloudDataList.get(0).getInsideCacheTime();
    if (ConnectDateUtil.getCurrTimeToTimeMillis() > insideCacheTime + 30000) {
      return null;
    }
    return cloudDataList;
  }

  protected static AppParam getProductParam() {
    AppParam productParam = CacheLocal.getBean(AppParam.class);
    if (productParam == null) {
      ConnectLogUtil.output("lose params [AppParam.class]");
    }
    return productParam;
  }

}
