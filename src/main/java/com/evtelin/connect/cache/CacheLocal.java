/*
 * Keeps process-wide static maps from a class to its value. setBean files a bean under its runtime
 * class, replacing any earlier one, and getBean casts what is stored, so an absent class yields
 * null.
 */
package com.evtelin.connect.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory cache of beans and bean lists, keyed by class.
 */
public class CacheLocal {

  private static final Map<Class<?>, Object> BEANS = new HashMap<>();

  private static final Map<Class<?>, List<Object>> LIST_BEANS = new HashMap<>();

  public static <T> T getBean(Class<T> clazz) {
    return clazz.cast(BEANS.get(clazz));
  }

  public static void setBean(Object bean) {
    BEANS.put(bean.getClass(), bean);
  }

  public static List<Object> getListBean(Class<?> clazz) {
    return LIST_BEANS.get(clazz);
  }

}
