/*
 * Enumerates two constants, LOCAL and FUSE, in that declaration order.
 */
package com.evtelin.connect.enums;

public enum AttributionParamWayEnum {
  LOCAL,
  FUSE
}
