package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * One hour of the forecast; dataTime is "yyyy-MM-dd HH:mm:ss".
 */
@Keep
data class HourlyForecast(
    val text: String = "",
    val tempFc: Int = 0,
    val dataTime: String = ""
)
