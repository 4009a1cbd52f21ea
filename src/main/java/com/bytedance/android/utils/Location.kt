/*
 * Holds one district with its province, city, geocodes and coordinates, as parsed from JSON.
 */
package com.bytedance.android.utils

import androidx.annotation.Keep

@Keep
data class Location(
    val district_id: Int,
    val province: String,
    val city: String,
    val city_geocode: Int,
    val district: String,
    val district_geocode: Int,
    val lon: Double,
    val lat: Double
)
