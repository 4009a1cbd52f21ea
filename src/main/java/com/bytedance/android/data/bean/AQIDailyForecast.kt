package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * 每日的空气质量预报
 */
@Keep
data class AQIDailyForecast(
    val pm25: List<AQIDailyValue> = emptyList(),
    val pm10: List<AQIDailyValue> = emptyList(),
    val o3: List<AQIDailyValue> = emptyList(),
    val uvi: List<AQIDailyValue> = emptyList(),
)
