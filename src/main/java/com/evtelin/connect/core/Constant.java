package com.evtelin.connect.core;

/**
 * Error callbacks may get an HTTP status, a backend code or CLIENT_ERROR_STATUS.
 */
public class Constant {

  /**
   * Status of failures on the client side (unsupported method, no connection), never an HTTP
   * status.
   */
  public static final int CLIENT_ERROR_STATUS = -1;

}
