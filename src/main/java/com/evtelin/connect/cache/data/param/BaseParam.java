/*
 * Declares a parameter class with no fields or methods of its own.
 */
package com.evtelin.connect.cache.data.param;

public class BaseParam {
}
