package com.evtelin.connect.vo.response;

/**
 * The "data" of the connect backend's protocols answer.
 */
public class ProductProtocolResponse {

  /**
   * Gson fills these by field name, so renaming one leaves it null.
   */
  private String userProtocolUrl;

  private String privacyProtocolUrl;

  public String getUserProtocolUrl() {
    return userProtocolUrl;
  }

  public String getPrivacyProtocolUrl() {
    return privacyProtocolUrl;
  }

}
