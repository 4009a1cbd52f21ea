/*
 * Carries one weather alert's type, level, title and description, each defaulting to an empty
 * string.
 */
package com.bytedance.android.data.bean

import androidx.annotation.Keep

@Keep
data class WeatherAlert(
    val type: String = "",
    val level: String = "",
    val title: String = "",
    val desc: String = ""
)
