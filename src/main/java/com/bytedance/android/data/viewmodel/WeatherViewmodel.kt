package com.bytedance.android.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.android.data.bean.AQIResult
import com.bytedance.android.data.bean.WeatherResult
import com.bytedance.android.data.repo.WeatherRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WeatherViewmodel (private val repository: WeatherRepository) : ViewModel() {

    private val _weatherState = MutableStateFlow<WeatherResult>(WeatherResult.Empty)
    val weatherState: StateFlow<WeatherResult> = _weatherState

    /**
     * Starts as Loading, so AQI shows a loading state until the first result arrives.
     */
    private val _aqiState = MutableStateFlow<AQIResult>(AQIResult.Loading)
    val aqiState: StateFlow<AQIResult>  = _aqiState

    /**
     * The collectors of the latest AQI and weather requests; a new request cancels the one before,
     * so a late answer for earlier parameters can't overwrite the state.
     */
    private var aqiJob: Job? = null
    private var weatherJob: Job? = null

    /**
     * Using Flow to request and collect
     */
    fun fetchAQIByCity(cityName: String, isForceRefresh : Boolean) {
        aqiJob?.cancel()
        aqiJob = viewModelScope.launch {
            repository.getAQIByCity(cityName, isForceRefresh).collect {
                _aqiState.value = it
            }
        }
    }

    /**
     * Using Flow to request and collect
     */
    fun fetchAQIData(lat: Double , lon: Double){
            aqiJob?.cancel()
            aqiJob = viewModelScope.launch {
                // Results from this call land in the same state as the city lookup, so it replaces
                // a city lookup still running, and a later one replaces it.
                repository.getAqiByCoordinates(lat = lat, lon = lon).collect {
                    _aqiState.value = it
                }
            }
    }



    fun fetchWeather(params: LinkedHashMap<String, Any?>, forceRefresh: Boolean = false) {
        weatherJob?.cancel()
        weatherJob = viewModelScope.launch {
            repository.getWeatherData(params, forceRefresh).collect {
                _weatherState.value = it
            }
        }
    }



    /**
     * Only the weather is refreshed here; AQI is left as it is.
     */
    fun refreshAllData(params: LinkedHashMap<String, Any?>) {
        // bypasses the cache and refetches the weather data
        fetchWeather( params , forceRefresh = true)
    }

}
