/*
 * Models the outcome of a weather load as a success with data, an error with a message, or an
 * empty state.
 */
package com.bytedance.android.data.bean

import androidx.annotation.Keep

@Keep
sealed class WeatherResult {
    @Keep
    data class Success(val data: WeatherData) : WeatherResult()

    @Keep
    data class Error(val message: String, val data: WeatherData? = null) : WeatherResult()

    object Empty : WeatherResult()
}
