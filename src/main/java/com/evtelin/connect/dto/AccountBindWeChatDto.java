/*
 * Declares a dto class with no fields, methods or constructors.
 */
package com.evtelin.connect.dto;

public class AccountBindWeChatDto {
}
