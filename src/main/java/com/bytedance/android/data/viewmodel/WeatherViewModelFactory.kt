/*
 * Builds a WeatherViewmodel around the given repository when the ViewModel provider asks for that
 * class, and throws IllegalArgumentException for any other requested class.
 */
package com.bytedance.android.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.android.data.repo.WeatherRepository

@Suppress("UNCHECKED_CAST")
class WeatherViewModelFactory (private val repository: WeatherRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WeatherViewmodel::class.java)) {
            // The unchecked cast holds because the check above shows T is WeatherViewmodel or one
            // of its supertypes.
            return WeatherViewmodel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
