/*
 * Carries one nullable Long, insideCacheTime, which is read through its getter.
 */
package com.evtelin.connect.cache.data.business;

public class ProductCloudData {

  private Long insideCacheTime;

  public Long getInsideCacheTime() {
    return insideCacheTime;
  }

}
