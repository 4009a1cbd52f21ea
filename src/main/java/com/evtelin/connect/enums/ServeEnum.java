/*
 * Serve types AD and WZ; setApp stores one in AppParam.
 */
package com.evtelin.connect.enums;

public enum ServeEnum {
  AD,
  WZ
}
