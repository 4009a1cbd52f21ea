package com.bytedance.android.store.location

import android.content.Context
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.utils.Location
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The saved city and the last weather and AQI results, kept as Gson JSON in SharedPreferences.
 */
object LocationStore {
    private const val PREFS_NAME = "location_store"
    private const val KEY_LOCATION = "location"
    private const val KEY_WEATHER = "weather"
    private const val KEY_AQI = "aqi"
    private const val KEY_AQI_TIME = "aqi_time"
    private const val KEY_AQI_CITY = "aqi_city"
    private val gson = Gson()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Saving a different city (another district_id) drops the cached weather and AQI of the
     * previous one.
     */
    fun saveLocation(context: Context, location: Location) {
        val editor = prefs(context).edit()
        // With no city saved, the first save also clears the caches. The AQI city key stays, but
        // once the AQI itself is removed, loadAqi returns null.
        if (getLocation(context)?.get("district_id") != location.district_id) {
            editor.remove(KEY_WEATHER).remove(KEY_AQI).remove(KEY_AQI_TIME)
        }
        // One editor, so the cache removal and the new location are applied together.
        editor.putString(KEY_LOCATION, gson.toJson(location)).apply()
    }

    /**
     * The saved city as the weather request's parameters, or null when none is saved.
     */
    fun getLocation(context: Context): LinkedHashMap<String, Any?>? {
        val json = prefs(context).getString(KEY_LOCATION, null) ?: return null
        val location = gson.fromJson(json, Location::class.java)
        return linkedMapOf<String, Any?>(
            "district_id" to location.district_id,
            "province" to location.province,
            "city" to location.city,
            "district" to location.district,
            "lat" to location.lat,
            "lon" to location.lon
        )
    }

    /**
     * When the AQI was last saved, e.g. "更新于 08:30"; empty if never.
     */
    fun getLastUpdated(context: Context): String {
        val time = prefs(context).getLong(KEY_AQI_TIME, 0L)
        // 0 means never saved. Locale.US keeps the digits ASCII; the hour follows the device's
        // time zone.
        return if (time == 0L) "" else "更新于 " + SimpleDateFormat("HH:mm", Locale.US).format(Date(time))
    }

    /**
     * The city is saved with the data so loadAqi can reject another city's result; the time feeds
     * getLastUpdated.
     */
    fun saveAqi(context: Context, city: String, data: AQIData) {
        prefs(context).edit()
            .putString(KEY_AQI, gson.toJson(data))
            .putString(KEY_AQI_CITY, city)
            .putLong(KEY_AQI_TIME, System.currentTimeMillis())
            .apply()
    }

    /**
     * The AQI saved for [city]; null when none is saved or it is another city's.
     */
    fun loadAqi(context: Context, city: String): AQIData? =
        prefs(context).takeIf { it.getString(KEY_AQI_CITY, null) == city }
            ?.getString(KEY_AQI, null)?.let { gson.fromJson(it, AQIData::class.java) }

    fun saveWeather(context: Context, data: WeatherData) {
        prefs(context).edit().putString(KEY_WEATHER, gson.toJson(data)).apply()
    }

    fun loadWeather(context: Context): WeatherData? =
        prefs(context).getString(KEY_WEATHER, null)?.let { gson.fromJson(it, WeatherData::class.java) }
}
