package com.bytedance.android.data.repo

import android.content.Context
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.aqi.api.AqiApi
import com.bytedance.android.aqi.api.WeatherRemoteSource
import com.bytedance.android.data.bean.AQIResult
import com.bytedance.android.data.bean.WeatherResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Serves AQI by city and weather through a cache stored with LocationStore; AQI by coordinates
 * bypasses the cache.
 */
class WeatherRepository(private val context: Context) {

    /**
     IMPORTANT DETAIL:
     Cached data is served when no refresh is forced,
     and is attached to errors when the network request fails.
     */

    /**
     * AQI By City Flow
     */
    fun getAQIByCity(cityName: String , forceRefresh : Boolean): Flow<AQIResult> =
        flow<AQIResult> {
            // Without a forced refresh, the AQI stored for this city is emitted as the only value
            // and no network call is made.
            if(!forceRefresh){
                val cache = LocationStore.loadAqi(context, cityName)
                if (cache != null) {
                    emit(AQIResult.Success(cache))
                    return@flow
                }
            }
            // Loading is emitted only on the network path, so a cache hit never shows a loading
            // state.
            emit(AQIResult.Loading)
            AqiApi.getAQIByCity(cityName).collect { result ->
                if(result is AQIResult.Success){
                    // Each successful response overwrites the stored AQI before it is emitted.
                    LocationStore.saveAqi(context, cityName, result.data)
                }
                // On failure this city's stored AQI, possibly null, is attached to the error so the
                // caller can still show the last saved data.
                if(result is AQIResult.Error){
                    val cache = LocationStore.loadAqi(context, cityName)
                    emit(result.copy(data = cache))
                }else{
                    emit(result)
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * AQI By Coordinates Flow
     */
    fun getAqiByCoordinates(lat : Double , lon : Double): Flow<AQIResult> =
        AqiApi.getAQIByGeo(lat , lon)


    /**
     * Weather Data from Weather Remote Source Flow
     * Uses the cache policy
     */
    fun getWeatherData(params: LinkedHashMap<String, Any?>,
         forceRefresh: Boolean
    ): Flow<WeatherResult> =
        flow {
            // Same cache policy as the AQI flow: a stored weather result ends the flow without a
            // request.
            if(!forceRefresh){
                val cache = LocationStore.loadWeather(context)
                if(cache != null){
                    emit(WeatherResult.Success(cache))
                    return@flow
                }
            }
            // Empty stands in for a loading state here, since the network path emits it before the
            // first response arrives.
            emit(WeatherResult.Empty)
            WeatherRemoteSource.instance.fetchWeather(params)
                .collect { result ->
                    if(result is WeatherResult.Success){
                        LocationStore.saveWeather(context , result.data)
                        emit(result)
                    }
                    else if (result is WeatherResult.Error){
                        // The error carries whatever weather is stored, or null if nothing was
                        // ever saved.
                        val cache = LocationStore.loadWeather(context)
                        emit(result.copy(data = cache))
                    }else{
                        emit(result)
                    }
                }
        }.flowOn(Dispatchers.IO)


}
