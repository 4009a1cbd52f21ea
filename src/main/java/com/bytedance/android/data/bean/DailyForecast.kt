package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * One day of the forecast; date is "yyyy-MM-dd", week like "星期一".
 */
@Keep
data class DailyForecast(
    val date: String = "",
    val week: String = "",
    val high: Int = 0,
    val low: Int = 0,
    val textDay: String = "",
    val textNight: String = "",
    val wcNight: String = "",
    val wdNight: String = ""
)
