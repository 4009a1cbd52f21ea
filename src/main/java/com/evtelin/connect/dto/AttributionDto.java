/*
 * Declares a dto class with no fields or methods of its own.
 */
package com.evtelin.connect.dto;

public class AttributionDto {
}
