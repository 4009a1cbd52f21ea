/*
 * Declares a cache-data class with no fields or methods.
 */
package com.evtelin.connect.cache.data.business;

public class AccountInfoData {
}
