/*
 * Describes a place by country, province, city, display name and id, all defaulting to empty
 * strings.
 */
package com.bytedance.android.data.bean

import androidx.annotation.Keep

@Keep
data class Location(
    val country: String = "",
    val province: String = "",
    val city: String = "",
    val name: String = "",
    val id: String = ""
)
