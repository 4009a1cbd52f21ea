/*
 * Holder for the daily AQI forecast, built with defaults when unset.
 */
package com.bytedance.android.data.bean

import androidx.annotation.Keep

@Keep
data class AQIForecast(
    val daily: AQIDailyForecast = AQIDailyForecast()
)
