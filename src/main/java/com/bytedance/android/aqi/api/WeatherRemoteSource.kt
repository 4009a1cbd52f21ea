/*
 * Fetches one district's full weather over HTTP and turns the JSON answer into a WeatherResult.
 * fetchWeather builds the request, runs it through AqiApi.client on the IO dispatcher and hands
 * the body to parseWeatherJson. That function maps the location, current conditions and four lists
 * into WeatherData. Any exception on that path, whether from the HTTP call or the JSON, ends as an
 * Error value rather than escaping the flow.
 */
package com.bytedance.android.aqi.api

import com.bytedance.android.data.bean.CurrentWeather
import com.bytedance.android.data.bean.DailyForecast
import com.bytedance.android.data.bean.HourlyForecast
import com.bytedance.android.data.bean.LifeIndex
import com.bytedance.android.data.bean.Location
import com.bytedance.android.data.bean.WeatherAlert
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.data.bean.WeatherResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Weather of one district from the Baidu weather v1 API (data_type=all).
 */
class WeatherRemoteSource {
    /**
     * Emits exactly one Success or Error; network and parse failures never propagate out of the
     * flow. params must hold "district_id".
     */
    fun fetchWeather(params: LinkedHashMap<String, Any?>): Flow<WeatherResult> = flow {
        // The try is an expression: whichever branch finishes gives the single value emitted
        // below, so a failure still produces something to emit.
        val result = try {
            // The weather.api.base system property can replace the base; without it the public
            // host is used.
            val base = System.getProperty("weather.api.base", "https://api.map.baidu.com")
            // district_id is inserted as-is by string templating, so a missing entry becomes the
            // text "null" in the query.
            val url = "$base/weather/v1/?district_id=${params["district_id"]}&data_type=all&ak=YOUR_BAIDU_AK"
            val request = Request.Builder()
                .url(url)
                .build()
            // execute() blocks until the answer arrives, which is why flowOn moves this block to
            // Dispatchers.IO. use closes the response on every path, including a parse exception.
            AqiApi.client.newCall(request).execute().use { response ->
                val responseBody = response.body?.string()
                // A non-2xx code or an absent body gives an Error naming the HTTP code, e.g.
                // "Weather API error: 503".
                if (!response.isSuccessful || responseBody == null) {
                    WeatherResult.Error("Weather API error: ${response.code}")
                } else {
                    parseWeatherJson(responseBody)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WeatherResult.Error(e.message ?: "Unknown error fetching weather data")
        }
        // Emitting after the try means exceptions thrown by the collector are not caught and
        // turned into an Error.
        emit(result)
    }.flowOn(Dispatchers.IO)

    private fun parseWeatherJson(jsonResponse: String): WeatherResult {
        // Malformed JSON, or a missing status, result, location or now key, throws JSONException
        // here or below. fetchWeather's catch turns that into an Error.
        val jsonObject = JSONObject(jsonResponse)
        // A non-zero status is the API's error form; its message is passed on.
        if (jsonObject.getInt("status") != 0) {
            return WeatherResult.Error(jsonObject.optString("message", "Weather API error"))
        }
        val result = jsonObject.getJSONObject("result")
        val location = result.getJSONObject("location")
        val now = result.getJSONObject("now")

        // Scalar fields use opt* so absent keys fall back to "" or 0 instead of failing the whole
        // parse.
        return WeatherResult.Success(
            WeatherData(
                location = Location(
                    country = location.optString("country"),
                    province = location.optString("province"),
                    city = location.optString("city"),
                    name = location.optString("name"),
                    id = location.optString("id")
                ),
                now = CurrentWeather(
                    temp = now.optInt("temp"),
                    text = now.optString("text"),
                    rh = now.optInt("rh"),
                    windDir = now.optString("wind_dir"),
                    windClass = now.optString("wind_class"),
                    aqi = now.optInt("aqi")
                ),
                forecasts = result.optJSONArray("forecasts").mapObjects {
                    DailyForecast(
                        date = it.optString("date"),
                        week = it.optString("week"),
                        high = it.optInt("high"),
                        low = it.optInt("low"),
                        textDay = it.optString("text_day"),
                        textNight = it.optString("text_night"),
                        wcNight = it.optString("wc_night"),
                        wdNight = it.optString("wd_night")
                    )
                },
                hourlyForecasts = result.optJSONArray("forecast_hours").mapObjects {
                    HourlyForecast(
                        text = it.optString("text"),
                        tempFc = it.optInt("temp_fc"),
                        dataTime = it.optString("data_time")
                    )
                },
                indexes = result.optJSONArray("indexes").mapObjects {
                    LifeIndex(it.optString("name"), it.optString("brief"), it.optString("detail"))
                },
                alerts = result.optJSONArray("alerts").mapObjects {
                    WeatherAlert(it.optString("type"), it.optString("level"), it.optString("title"), it.optString("desc"))
                }
            )
        )
    }

    /**
     * optJSONArray gives null for an absent key, which becomes an empty list here. getJSONObject
     * still throws if an element is not an object.
     */
    private fun <T> JSONArray?.mapObjects(transform: (JSONObject) -> T): List<T> =
        if (this == null) emptyList() else (0 until length()).map { transform(getJSONObject(it)) }

    companion object {
        /**
         * The class keeps no fields, so this one instance can serve all callers.
         */
        val instance = WeatherRemoteSource()
    }
}
