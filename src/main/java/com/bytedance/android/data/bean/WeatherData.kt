/*
 * Bundles a location, current conditions, daily and hourly forecasts, life indexes and alerts into
 * one value.
 */
package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * Every property has a default, so WeatherData() can be built with no arguments and starts with
 * empty lists.
 */
@Keep
data class WeatherData(
    val location: Location = Location(),
    val now: CurrentWeather = CurrentWeather(),
    val forecasts: List<DailyForecast> = emptyList(),
    val hourlyForecasts: List<HourlyForecast> = emptyList(),
    val indexes: List<LifeIndex> = emptyList(),
    val alerts: List<WeatherAlert> = emptyList()
)
