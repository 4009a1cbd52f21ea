/*
 * Checks WeatherUtils, SunTimeCalculator and DisplayUtils.getCalendarDates against fixed
 * expectations: AQI bands, colours and donut progress, hourly and daily AQI built from a daily
 * forecast, the outdoor index, visibility, the weekly summary, sun times and the month grid.
 * Inputs are dated relative to the run day through date() and values(), so the code under test
 * always sees today, yesterday and tomorrow. Each test builds its own beans and shares only the
 * date formatter.
 */
package com.bytedance.android.utils

import com.bytedance.android.data.bean.AQIDailyForecast
import com.bytedance.android.data.bean.AQIDailyValue
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.AQIForecast
import com.bytedance.android.data.bean.CurrentWeather
import com.bytedance.android.data.bean.DailyForecast
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.libui.utils.DisplayUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules behind the Assistant and Air quality tabs (plain JVM: no Android class is touched). */
class WeatherUtilsTest {
    /**
     * Locale.US keeps the digits ASCII, so these strings compare equal to the date parts of the
     * times WeatherUtils produces.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Today shifted by offset days in the default time zone, e.g. -1 is yesterday; the clock is
     * read on every call.
     */
    private fun date(offset: Int) = day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }.time)
    /**
     * Turns (day offset, average) pairs into a series, e.g. 1 to 140 is tomorrow's date with
     * average 140.
     */
    private fun values(vararg days: Pair<Int, Int>) = days.map { (offset, avg) -> AQIDailyValue(date(offset), avg) }
    /**
     * "07:33" gives 7 × 60 + 33 = 453 minutes after midnight.
     */
    private fun minutes(hhmm: String) = hhmm.split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    @Test
    fun aqiBandsAndDonutProgress() {
        // Both edges of each band are checked, so an off-by-one at 50/51, 100/101 and so on fails
        // here.
        val bands = mapOf(0 to "优", 50 to "优", 51 to "良", 100 to "良", 101 to "轻度", 150 to "轻度",
            151 to "中度", 200 to "中度", 201 to "重度", 300 to "重度", 301 to "严重")
        bands.forEach { (aqi, name) -> assertEquals("$aqi", name, WeatherUtils.getAqiLevel(aqi).first) }
        // One colour per band, each read at the band's upper edge.
        assertEquals(listOf("#00CB25", "#FFB900", "#FEA63D", "#FF7B00", "#CB2200", "#951900"),
            listOf(50, 100, 150, 200, 300, 301).map { WeatherUtils.getAqiLevel(it).second })
        // progress interpolates linearly between the breakpoints; beyond 500 it is aqi / 500
        val progress = mapOf(0 to 0f, 50 to 0.166f, 75 to 0.218f, 100 to 0.27f, 125 to 0.385f,
            250 to 0.7715f, 400 to 0.9165f, 500 to 1f, 600 to 1.2f)
        // For example, 75 lies halfway between the 50 and 100 points, so 0.166 + (0.27 − 0.166) /
        // 2 = 0.218.
        progress.forEach { (aqi, p) -> assertEquals("$aqi", p, WeatherUtils.getAqiProgress(aqi), 1e-4f) }
    }

    @Test
    fun hourlyAqiMovesTowardsTomorrowOrFallsBackToDailyValues() {
        // PM2.5 has the higher averages (100 and 140 against 30), so tomorrow's 140 is where the
        // hours head from the current 80.
        val towards = AQIForecast(AQIDailyForecast(pm25 = values(0 to 100, 1 to 140), pm10 = values(0 to 30, 1 to 30)))
        val hourly = WeatherUtils.getHourlyAqi(80, towards, hour = 0)
        assertEquals(24, hourly.size)
        assertEquals("${date(0)} 00:00:00", hourly[0].time)
        assertEquals("${date(0)} 23:00:00", hourly[23].time)
        // 80 + (140 − 80) × 12 / 24 = 110 at index 12, and 80 + 60 × 23 / 24 = 137.5 comes out as
        // 137.
        assertEquals(listOf(80, 110, 137), listOf(hourly[0], hourly[12], hourly[23]).map { it.quality })
        // 80 falls in 51–100 and 137 in 101–150.
        assertEquals(listOf("良", "轻度"), listOf(hourly[0].text, hourly[23].text))
        assertEquals("#FEA63D", hourly[23].color)

        // no entry for tomorrow: each hour takes its own day's average, 0 where the day is missing
        val noTomorrow = AQIForecast(AQIDailyForecast(pm25 = values(-1 to 200, 0 to 60)))
        // Starting at hour 12, the entries run from today 12:00 to tomorrow 11:00; neither the
        // current 80 nor yesterday's 200 appears.
        val fallback = WeatherUtils.getHourlyAqi(80, noTomorrow, hour = 12)
        assertEquals(24, fallback.size)
        assertEquals("${date(0)} 12:00:00", fallback[0].time)
        assertEquals(List(12) { 60 } + List(12) { 0 }, fallback.map { it.quality })
        // Index 12 is where the clock wraps to the next date.
        assertEquals("${date(1)} 00:00:00", fallback[12].time)
        // 0 falls in the lowest band, so a missing day reads as 优 instead of being dropped.
        assertEquals(listOf("良", "优"), listOf(fallback[0].text, fallback[12].text))

        // no series with a positive average: nothing to show
        assertEquals(emptyList<Any>(), WeatherUtils.getHourlyAqi(80, AQIForecast(AQIDailyForecast(pm25 = values(0 to 0))), 0))
    }

    @Test
    fun dailyAqiFollowsTheDominantSeries() {
        // Series averages are PM2.5 50, PM10 140 and O3 20, so PM10 supplies every day.
        val pm25 = values(0 to 40, 1 to 60)
        val pm10 = values(0 to 120, 1 to 160)
        val o3 = values(0 to 20, 1 to 20)
        val daily = WeatherUtils.getDailyAqiList(AQIForecast(AQIDailyForecast(pm25, pm10, o3, values(0 to 3))))
        // Both values come from PM10; one series is chosen for all days, not the highest value per
        // day.
        assertEquals(listOf(120, 160), daily.map { it.quality })
        assertEquals(listOf(date(0), date(1)), daily.map { it.time })
        assertEquals(listOf("轻度" to "#FEA63D", "中度" to "#FF7B00"), daily.map { it.text to it.color })
        // equal averages keep the series checked first (PM2.5); o3 wins when it is highest
        assertEquals(listOf(40, 60), WeatherUtils.getDailyAqiList(AQIForecast(AQIDailyForecast(pm25, values(0 to 60, 1 to 40)))).map { it.quality })
        // O3's single day at 200 beats PM10's average of 140, and the list has one entry because
        // the chosen series has one.
        assertEquals(listOf(200), WeatherUtils.getDailyAqiList(AQIForecast(AQIDailyForecast(pm25, pm10, values(0 to 200)))).map { it.quality })
        assertEquals(emptyList<Any>(), WeatherUtils.getDailyAqiList(AQIForecast()))
    }

    @Test
    fun outdoorIndexRainShortCircuitAndAdditiveFactors() {
        // A rain text gives 90 even for a dry, hot, calm hour (35 °C, 20% humidity, force 1).
        val cases = listOf(
            CurrentWeather(text = "小雨", rh = 20, windClass = "1级", temp = 35) to 90,
            CurrentWeather(text = "雷雨", rh = 20, windClass = "1级", temp = 20) to 90,
            CurrentWeather(text = "阴", rh = 75, windClass = "5级", temp = 5) to 75,
            CurrentWeather(text = "多云", rh = 95, windClass = "7级", temp = -3) to 50,
            CurrentWeather(text = "晴", rh = 55, windClass = "微风", temp = 20) to 10,
            CurrentWeather(text = "晴", rh = 40, windClass = "2级", temp = 35) to 0,
        )
        cases.forEach { (now, index) -> assertEquals("$now", index, WeatherUtils.getOutdoorIndex(now)) }
    }

    @Test
    fun visibilityFromWeatherAndHumidity() {
        // Haze and heavy rain decide alone whatever the humidity; light rain drops from 8-15km at
        // 85% to Moderate 2-5km at 91%, overcast from 3-7km at 91% to 1-4km at 96%, clear from
        // >20km at 60% to 10-20km at 75%, and cloudy gives 10-20km even at 40%.
        val cases = listOf(
            ("雾霾" to 30) to "< 1km", ("大雨" to 99) to "1-2km", ("暴雨" to 50) to "1-2km",
            ("小雨" to 91) to "Moderate 2-5km", ("小雨" to 85) to "8-15km", ("阴" to 96) to "1-4km",
            ("阴" to 91) to "3-7km", ("晴" to 60) to ">20km", ("晴" to 75) to "10-20km", ("多云" to 40) to "10-20km",
        )
        cases.forEach { (w, v) -> assertEquals("$w", v, WeatherUtils.getVisibility(CurrentWeather(text = w.first, rh = w.second))) }
    }

    @Test
    fun temperatureTrendAndRainyDaysSummary() {
        // Highs 20, 22, 22, 18, 25 pair up as up, same, down, up: 1 day down, 2 up, and the equal
        // pair counts in neither.
        val days = listOf(20 to ("晴" to "小雨"), 22 to ("阵雪" to "晴"), 22 to ("多云" to "阴"),
            18 to ("雷阵雨" to "雷阵雨"), 25 to ("晴" to "晴"))
        val data = WeatherData(forecasts = days.map { (high, sky) -> DailyForecast(high = high, textDay = sky.first, textNight = sky.second) })
        assertEquals("1天降温、2天升温" to "3天有雨", WeatherUtils.getTempAndRainSummary(data))
    }

    @Test
    fun sunriseAndSunsetForBeijingAndTheTimeZoneOffset() {
        val lat = 39.904989
        val lon = 116.405285
        // solstices in Beijing: about 04:46-19:46 in June and 07:33-16:53 in December
        listOf(172 to (4.76 to 19.76), 355 to (7.54 to 16.87)).forEach { (dayOfYear, times) ->
            assertEquals(times.first, SunTimeCalculator.calculateSunrise(dayOfYear, 8.0, lat, lon), 0.05)
            // Results are decimal hours, held to 0.05 h (3 minutes); 19.76 h is about 19:46.
            assertEquals(times.second, SunTimeCalculator.calculateSunset(dayOfYear, 8.0, lat, lon), 0.05)
        }
        // the AQI data's "±HH:MM" zone shifts the clock times; coordinates come from the data
        val (rise8, set8) = WeatherUtils.getSunriseSunset(AQIData(latitude = lat, longitude = lon, timeZone = "+08:00"))
        val (rise530, set530) = WeatherUtils.getSunriseSunset(AQIData(latitude = lat, longitude = lon, timeZone = "+05:30"))
        // Zero-padded hour:minute strings order correctly as text, and these windows take in both
        // solstice times.
        assertTrue(rise8, rise8 in "04:40".."07:40" && set8 in "16:45".."19:50")
        // +08:00 is 2.5 hours ahead of +05:30 for the same place, so each time moves 150 minutes,
        // ±1 for rounding.
        assertEquals(150.0, (minutes(rise8) - minutes(rise530)).toDouble(), 1.0)
        assertEquals(150.0, (minutes(set8) - minutes(set530)).toDouble(), 1.0)
        val (riseNy, setNy) = WeatherUtils.getSunriseSunset(AQIData(latitude = 40.71, longitude = -74.0, timeZone = "-05:00"))
        assertTrue("$riseNy $setNy", riseNy in "04:15".."07:30" && setNy in "16:20".."19:40")
    }

    @Test
    fun calendarPlacesDayOneUnderItsWeekdayAndFlagsToday() {
        val now = Calendar.getInstance()
        val sundayFirst = listOf(Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY)
        for (startOnSunday in listOf(true, false)) {
            val columns = if (startOnSunday) sundayFirst else sundayFirst.drop(1) + Calendar.SUNDAY
            val cells = DisplayUtils.getCalendarDates(startOnSunday)
            // For example, a month starting on a Wednesday has 3 placeholders with Sunday first
            // and 2 with Monday first.
            val padding = cells.indexOfFirst { !it.isPlaceholder }
            // Fewer than 7 keeps day 1 in the first row.
            assertTrue(cells.take(padding).all { it.isPlaceholder && !it.isToday } && padding < 7)
            // every cell sits in its weekday's column, day 1 of this month first after the padding
            cells.forEachIndexed { i, cell ->
                val date = Calendar.getInstance().apply { time = cell.date }
                // Placeholders are checked too, so they also carry dates whose weekday matches
                // their column.
                assertEquals("$startOnSunday $i", columns[i % 7], date.get(Calendar.DAY_OF_WEEK))
                assertEquals(cell.number, date.get(Calendar.DAY_OF_MONTH))
            }
            val month = cells.drop(padding)
            // Nothing follows the last day: the cells after the padding are exactly 1 to the
            // month's length.
            assertEquals((1..now.getActualMaximum(Calendar.DAY_OF_MONTH)).toList(), month.map { it.number })
            assertTrue(month.all { Calendar.getInstance().apply { time = it.date }.get(Calendar.MONTH) == now.get(Calendar.MONTH) })
            // Exactly one cell, today's, is flagged.
            assertEquals(listOf(now.get(Calendar.DAY_OF_MONTH)), month.filter { it.isToday }.map { it.number })
        }
    }
}
