/*
 * Declares a response class with no fields or methods of its own.
 */
package com.evtelin.connect.vo.response;

public class AccountAssetsResponse {
}
