/*
 * Fetches air-quality readings over HTTP and turns the JSON reply into AQIData. Both public
 * getters build a feed URL, one from a city name and one from coordinates, and run the call on the
 * shared client under Dispatchers.IO. Each emits Loading, then one Success or Error unless the
 * collector is cancelled. parseAqiJson reads the required fields strictly and the optional ones
 * with defaults, hands the forecast to parseForecast and parseDailyValues, and derives a quality
 * label and advice from the AQI band.
 */
package com.bytedance.android.aqi.api

import com.bytedance.android.data.bean.AQIDailyForecast
import com.bytedance.android.data.bean.AQIDailyValue
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.AQIForecast
import com.bytedance.android.data.bean.AQIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object AqiApi {
    /**
     * Also carries the weather requests of WeatherRemoteSource.
     */
    internal val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * getString, getInt and getJSONObject throw JSONException when status, data, aqi, city, name
     * or time is missing. That exception reaches the caller's catch and becomes an Error result,
     * while absent optional fields fall back to defaults.
     */
    private fun parseAqiJson(jsonResponse: String): AQIData {
        val jsonObject = JSONObject(jsonResponse)
        val status = jsonObject.getString("status")

        // The thrown message carries the status, and the flow's catch forwards it as the Error
        // text.
        if (status != "ok") {
            throw Exception("API returned error status: $status")
        }

        val data = jsonObject.getJSONObject("data")

        println("dataHT result: $data")

        val aqi = data.getInt("aqi")
        val city = data.getJSONObject("city")
        val cityName = city.getString("name")

        val geo = city.optJSONArray("geo")
        // geo is read as [latitude, longitude], and a missing or short array yields 0.0. For
        // example, geo [31.2] gives latitude 31.2 and longitude 0.0.
        val latitude = if (geo != null && geo.length() > 0) geo.getDouble(0) else 0.0
        val longitude = if (geo != null && geo.length() > 1) geo.getDouble(1) else 0.0

        val time = data.getJSONObject("time")
        // A missing time.v defaults to the current epoch time in seconds (milliseconds divided by
        // 1000).
        val timestamp = time.optLong("v", System.currentTimeMillis() / 1000)
        val timeString = time.optString("s", "")
        val timezone = time.optString("tz", "")

        val iaqi = data.optJSONObject("iaqi")
        // Each reading comes from iaqi.<key>.v. A missing iaqi object, key or v gives 0.0, so an
        // absent reading looks the same as a true zero.
        val pm25 = iaqi?.optJSONObject("pm25")?.optDouble("v", 0.0) ?: 0.0
        val pm10 = iaqi?.optJSONObject("pm10")?.optDouble("v", 0.0) ?: 0.0
        val no2 = iaqi?.optJSONObject("no2")?.optDouble("v", 0.0) ?: 0.0
        val so2 = iaqi?.optJSONObject("so2")?.optDouble("v", 0.0) ?: 0.0
        val o3 = iaqi?.optJSONObject("o3")?.optDouble("v", 0.0) ?: 0.0
        val co = iaqi?.optJSONObject("co")?.optDouble("v", 0.0) ?: 0.0
        val humidity = iaqi?.optJSONObject("h")?.optDouble("v", 0.0) ?: 0.0
        // Pressure is read as an Int, not a Double like the other readings.
        val pressure = iaqi?.optJSONObject("p")?.optInt("v", 0) ?: 0

        val dominantPollutant = data.optString("dominantPollutant", "")

        val forecastData = parseForecast(data)

        // station takes city.name and city takes city.city, which is empty when absent.
        val cityDisplayName = city.optString("city", "")

        return AQIData(
            aqi = aqi,
            station = cityName,
            city = cityDisplayName,
            latitude = latitude,
            longitude = longitude,
            timestamp = timestamp,
            timeString = timeString,
            timeZone = timezone,
            pm25 = pm25,
            pm10 = pm10,
            no2 = no2,
            so2 = so2,
            o3 = o3,
            co = co,
            humidity = humidity,
            pressure = pressure,
            dominantPollutant = dominantPollutant,
            quality = getQualityLevel(aqi),
            healthAdvice = getHealthAdvice(aqi),
            forecast = forecastData
        )
    }

    /**
     * A null array gives an empty list. Each element must be a JSON object or getJSONObject
     * throws, and missing numeric fields become 0.
     */
    private fun parseDailyValues(dailyArray: JSONArray?): List<AQIDailyValue> {
        if (dailyArray == null) return emptyList()

        val values = mutableListOf<AQIDailyValue>()
        for (i in 0 until dailyArray.length()) {
            val item = dailyArray.getJSONObject(i)
            val day = item.optString("day", "")
            val avg = item.optInt("avg", 0)
            val min = item.optInt("min", 0)
            val max = item.optInt("max", 0)
            values.add(AQIDailyValue(day, avg, min, max))
        }
        return values
    }

    private fun parseForecast(data: JSONObject): AQIForecast {
        println("dataTH: $data")

        // A missing forecast or daily object returns the default AQIForecast instead of failing
        // the whole parse.
        val forecastObj = data.optJSONObject("forecast") ?: return AQIForecast()
        val dailyObj = forecastObj.optJSONObject("daily") ?: return AQIForecast()

        // Each of the four series is parsed on its own, so one missing series only leaves that
        // list empty.
        val forecast = AQIDailyForecast(
            pm25 = parseDailyValues(dailyObj.optJSONArray("pm25")),
            pm10 = parseDailyValues(dailyObj.optJSONArray("pm10")),
            o3 = parseDailyValues(dailyObj.optJSONArray("o3")),
            uvi = parseDailyValues(dailyObj.optJSONArray("uvi"))
        )

        return AQIForecast(daily = forecast)
    }

    /**
     * cityName is placed into the URL path as given. The base host comes from the system property
     * waqi.api.base when it is set.
     */
    fun getAQIByCity(cityName: String): Flow<AQIResult> = flow {
        emit(AQIResult.Loading)

        try {
            val url = "${System.getProperty("waqi.api.base", "https://api.waqi.info")}/feed/$cityName/?token=YOUR_WAQI_TOKEN"
            val request = Request.Builder()
                .url(url)
                .build()

            // execute blocks, which is acceptable because flowOn moves the work to IO. use closes
            // the response on every path, early returns included.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    emit(AQIResult.Error("AQI API error: ${response.code}"))
                    // Returning from the flow here means no Success can follow the Error.
                    return@flow
                }

                val responseBody = response.body?.string()
                if (responseBody == null) {
                    emit(AQIResult.Error("Empty AQI response"))
                    return@flow
                }

                val aqiData = parseAqiJson(responseBody)

                emit(AQIResult.Success(aqiData))
            }
        } catch (e: Exception) {
            // A cancelled collector is not answered with an error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // When the exception has no message, a fixed fallback text is emitted instead.
            emit(AQIResult.Error(e.message ?: "Unknown error fetching AQI data"))
        }
    }.flowOn(Dispatchers.IO)

    fun getAQIByGeo(lat: Double, lon: Double): Flow<AQIResult> = flow {
        emit(AQIResult.Loading)

        try {
            // The coordinates use Double's default formatting, so lat 39.9 and lon 116.4 give
            // geo:39.9;116.4.
            val url = "${System.getProperty("waqi.api.base", "https://api.waqi.info")}/feed/geo:$lat;$lon/?token=YOUR_WAQI_TOKEN"
            val request = Request.Builder()
                .url(url)
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    emit(AQIResult.Error("AQI API error: ${response.code}"))
                    return@flow
                }

                val responseBody = response.body?.string()
                if (responseBody == null) {
                    emit(AQIResult.Error("Empty AQI response"))
                    return@flow
                }

                val aqiData = parseAqiJson(responseBody)

                emit(AQIResult.Success(aqiData))
            }
        } catch (e: Exception) {
            // A cancelled collector is not answered with an error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            emit(AQIResult.Error(e.message ?: "Unknown error fetching AQI data"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Each band's upper bound is inclusive: 50, 100, 150, 200 and 300. For example, 100 maps to
     * the second label and 101 to the third, while anything above 300 or any negative value falls
     * to the outer branches.
     */
    private fun getQualityLevel(aqi: Int): String {
        return when {
            aqi <= 50 -> "优"
            aqi <= 100 -> "良"
            aqi <= 150 -> "轻度"
            aqi <= 200 -> "中度"
            aqi <= 300 -> "重度"
            else -> "严重"
        }
    }

    /**
     * These thresholds must match getQualityLevel so that the label and the advice always describe
     * the same band.
     */
    private fun getHealthAdvice(aqi: Int): String {
        return when {
            aqi <= 50 -> "空气质量令人满意，基本无空气污染，对健康没有危害。各类人群可正常活动。"
            aqi <= 100 -> "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响。除少数对某些污染物特别容易过敏的人外，其他人群可以正常进行室外活动。"
            aqi <= 150 -> "轻度污染，易感人群症状有轻度加剧，健康人群出现刺激症状。老人、儿童及呼吸系统疾病患者应减少长时间、高强度的户外活动。"
            aqi <= 200 -> "中度污染，进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响。建议疾病患者和老人、儿童及一般人群减少户外活动。"
            aqi <= 300 -> "重度污染，心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状。建议儿童、老人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。"
            else -> "严重污染，健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病。建议儿童、老人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。"
        }
    }
}
