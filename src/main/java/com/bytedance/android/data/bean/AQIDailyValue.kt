package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * 某一天的平均、最小、最大值
 */
@Keep
data class AQIDailyValue(
    val day: String = "",
    val avg: Int = 0,
    val min: Int = 0,
    val max: Int = 0,
)
