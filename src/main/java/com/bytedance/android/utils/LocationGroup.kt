/*
 * Pairs a titled list of locations with the kind of group it is.
 */
package com.bytedance.android.utils

import androidx.annotation.Keep

@Keep
data class LocationGroup(
    val type: LocationGroupType,
    val title: String,
    val locations: List<Location>
)
