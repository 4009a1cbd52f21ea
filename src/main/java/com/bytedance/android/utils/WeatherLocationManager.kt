/*
 * Loads a district list from a JSON asset and serves it as three titled groups for a city picker,
 * with a text search over them. The constructor reads and parses the asset synchronously, then
 * builds the groups once. After that, searchLocations and getLocationGroups only read the cached
 * groups, so both reflect the asset as it was at construction.
 */
package com.bytedance.android.utils

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Keep
class WeatherLocationManager(private val context: Context) {

    /**
     * These ids are matched against district_id, not city_geocode, when picking popular entries.
     */
    private val popularCityIds = setOf(
        110100,
        310100,
        440100,
        440300,
        420100,
        510100,
        500100,
        210100,
        320100,
        330100,
        340100,
        430100,
    )
    private var locationGroups: List<LocationGroup> = emptyList()
    private var allLocations: List<Location> = emptyList()

    init {
        loadLocations()
    }

    private fun createLocationGroups(): List<LocationGroup> {
        // Popular entries keep their order from the JSON file, not the order of this set.
        val hotCities = allLocations.filter { popularCityIds.contains(it.district_id) }

        val provinces = allLocations.map { it.province }.distinct()
        // Creates one entry per distinct province, in order of first appearance. Its city and
        // district names are the province name, and its ids and coordinates come from that
        // province's first listed district.
        val provinceLocations = provinces.map { province ->
            val representativeCity = allLocations.first { it.province == province }
            Location(
                district_id = representativeCity.district_id,
                province = province,
                city = province,
                city_geocode = representativeCity.city_geocode,
                district = province,
                district_geocode = representativeCity.district_geocode,
                lon = representativeCity.lon,
                lat = representativeCity.lat
            )
        }

        // This is the complement of the popular filter, so every location lands in exactly one of
        // these two groups.
        val otherCities = allLocations.filter { !popularCityIds.contains(it.district_id) }

        return listOf(
            LocationGroup(LocationGroupType.POPULAR, "热门城市", hotCities),
            LocationGroup(LocationGroupType.PROVINCE, "选择省份", provinceLocations),
            LocationGroup(LocationGroupType.OTHER, "其他城市", otherCities)
        )
    }

    private fun loadLocations() {
        // Reads the whole asset on the calling thread; a missing file makes open throw.
        val jsonString = context.assets.open("weather_district_id.json").bufferedReader().use { it.readText() }
        val listType: Type = object : TypeToken<List<Location>>() {}.type
        allLocations = Gson().fromJson<List<Location>>(jsonString, listType)
        locationGroups = createLocationGroups()
    }

    /**
     * A blank query returns the cached groups unchanged. Otherwise each group keeps only its
     * matching entries, compared case-insensitively, and groups left empty are dropped, so the
     * result may have fewer than three groups.
     */
    fun searchLocations(query: String): List<LocationGroup> {
        if (query.isBlank()) {
            return locationGroups
        }

        return locationGroups.map { group ->
            val filteredLocations = when (group.type) {
                // Province entries match on province name only, since their city field is just the
                // province name.
                LocationGroupType.PROVINCE -> {
                    group.locations.filter { location ->
                        location.province.contains(query, ignoreCase = true)
                    }
                }
                LocationGroupType.POPULAR, LocationGroupType.OTHER -> {
                    group.locations.filter { location ->
                        location.city.contains(query, ignoreCase = true) ||
                                location.province.contains(query, ignoreCase = true)
                    }
                }
            }
            // copy keeps the group's type and title and replaces only its list.
            group.copy(locations = filteredLocations)
        }.filter { it.locations.isNotEmpty() }
    }

    fun getLocationGroups(): List<LocationGroup> = locationGroups
}
