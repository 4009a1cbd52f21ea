package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * One AQI point of a list: quality is the AQI value, text its level name, color that level's colour.
 */
@Keep
data class HourlyAQI(
    val quality: Int = 0,
    val time: String = "",
    val text: String = "",
    val color: String = ""
)
