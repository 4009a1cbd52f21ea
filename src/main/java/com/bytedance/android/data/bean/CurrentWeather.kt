package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * The "now" block of the weather answer.
 */
@Keep
data class CurrentWeather(
    val temp: Int = 0,
    val text: String = "",
    val rh: Int = 0,
    val windDir: String = "",
    val windClass: String = "",
    val aqi: Int = 0
)
