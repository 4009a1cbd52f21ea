/*
 * Declares the product calls as default methods. Each one forwards the receiver and its arguments
 * to the static method of the same name on ConnectProductServiceDefaults. An implementation
 * therefore overrides only the calls that its serve type answers.
 */
package com.evtelin.connect.service;

import com.evtelin.connect.core.Callback;
import com.evtelin.connect.dto.CustomMenuContentDto;
import com.evtelin.connect.vo.response.ProductProtocolResponse;

/**
 * Contract for product calls; a method a service type does not offer falls back to
 * ConnectProductServiceDefaults.
 */
public interface ConnectProductService {

  default void getAdCode(Callback<?> callback) {
    ConnectProductServiceDefaults.getAdCode(this, callback);
  }

  default void getAssets(Callback<?> callback) {
    ConnectProductServiceDefaults.getAssets(this, callback);
  }

  default void getClouds(Callback<?> callback) {
    ConnectProductServiceDefaults.getClouds(this, callback);
  }

  default void getCustomMenuContent(CustomMenuContentDto paramDto, Callback<?> callback) {
    ConnectProductServiceDefaults.getCustomMenuContent(this, paramDto, callback);
  }

  default void getMerchants(Callback<?> callback) {
    ConnectProductServiceDefaults.getMerchants(this, callback);
  }

  default void getProtocols(Callback<ProductProtocolResponse> callback) {
    ConnectProductServiceDefaults.getProtocols(this, callback);
  }

  /**
   * This overload of getCustomMenuContent also takes a Class object. It forwards that object to
   * the defaults together with the dto and the callback.
   */
  default void getCustomMenuContent(CustomMenuContentDto paramDto, Class<?> clazz,
      Callback<?> callback) {
    ConnectProductServiceDefaults.getCustomMenuContent(this, paramDto, clazz, callback);
  }
}
