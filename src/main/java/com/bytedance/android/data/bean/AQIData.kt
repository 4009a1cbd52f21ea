package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * Air quality of one station as AqiApi parses it; quality and healthAdvice follow the AQI value.
 */
@Keep
data class AQIData(
    val aqi: Int = 0,
    val station: String = "",
    val city: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timestamp: Long = 0L,
    val timeString: String = "",
    val timeZone: String = "",
    val pm25: Double = 0.0,
    val pm10: Double = 0.0,
    val no2: Double = 0.0,
    val so2: Double = 0.0,
    val o3: Double = 0.0,
    val co: Double = 0.0,
    val humidity: Double = 0.0,
    val pressure: Int = 0,
    val dominantPollutant: String = "",
    val quality: String = "",
    val healthAdvice: String = "",
    val forecast: AQIForecast = AQIForecast()
)
