/*
 * Opens the Assistant and Air quality tabs of the main screen with a saved city, then checks the
 * bound views against the weather and AQI that the tabs' loads left in LocationStore. openTab
 * saves the city before the activity is built, so the fragments find the city when they are
 * created. List cells are read through their adapter positions. Icons are compared by the resource
 * id each drawable was created from, and graph labels by the text events that a shadow canvas
 * records. The error test uses an unknown city to drive the refresh spinner through failure, once
 * with nothing cached and once with a cached AQI.
 */
package com.bytedance.android.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bytedance.android.R
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.databinding.AuditAirPollutantItemBinding
import com.bytedance.android.databinding.AuditAirQualityItemBinding
import com.bytedance.android.databinding.AuditForecastDayItemTopBinding
import com.bytedance.android.databinding.AuditWeatherDateItemsBinding
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.DisplayUtils
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.utils.Location
import com.bytedance.android.utils.WeatherUtils
import com.bytedance.android.utils.WeatherUtils.WeatherPhenomenon
import com.bytedance.android.utils.WeatherUtils.formatDate
import com.bytedance.android.pullToRefresh
import com.bytedance.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssistantAndAirTest {
    /**
     * A getter, so each use reads the application that Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built directly rather than from WeatherLocationManager; district id 110100 is the id the
     * weather tests use for Beijing.
     */
    private val beijing = Location(110100, "北京市", "北京市", 110100, "北京", 110100, 116.405285, 39.904989)

    /** Saves [city], starts the main screen and clicks the tab [tabId]; returns that tab's binding. */
    private inline fun <reified F : AppBaseFragment<B>, B : ViewBinding> openTab(city: Location, tabId: Int): B {
        // The city must be saved first because the fragments are created during setup. The cast
        // and !! fail the test if no fragment has the class-name tag or its binding is gone.
        LocationStore.saveLocation(app, city)
        val activity = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()
        activity.findViewById<View>(tabId).performClick()
        return (activity.supportFragmentManager.findFragmentByTag(F::class.java.name) as F).binding!!
    }

    /**
     * Only laid-out positions have a view holder, so !! fails for a cell that is not attached.
     */
    private fun RecyclerView.cell(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Compares icons by the resource id that Robolectric records when a drawable is loaded, not by
     * their pixels.
     */
    private fun resIdOf(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    /**
     * A 10x10 bitmap is enough, because only the recorded text calls are read, never the pixels.
     */
    private fun drawnTexts(view: View): List<String> {
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        val shadow = shadowOf(canvas)
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text }
    }

    @Test
    fun assistantShowsWeatherCalendarAndSunTimesOfSavedCity() {
        val b = openTab<AuditFragmentAssistant, _>(beijing, R.id.rb_assistant)
        val dates = DisplayUtils.getCalendarDates(true)
        // Waits until the sun times, the weather text and every calendar cell are bound, because
        // the tab's loads finish asynchronously.
        waitFor { b.tvSunrise.text.isNotEmpty() && b.tvCloud.text.isNotEmpty() && b.rvWeatherDates.childCount == dates.size }
        val weather = LocationStore.loadWeather(app)!!
        val aqi = LocationStore.loadAqi(app, "北京市")!!
        assertEquals("北京市", aqi.station)

        assertEquals("北京市 北京市", b.tvLocation.text.toString())
        // Expected texts are built with the WeatherUtils helpers, so these checks cover which
        // value reaches which view, not the helpers' own rules.
        assertEquals("${WeatherUtils.getOutdoorIndex(weather.now)}%", b.precipitationProb.text.toString())
        assertEquals(WeatherUtils.getVisibility(weather.now), b.tvVisibility.text.toString())
        assertEquals(weather.now.text, b.tvCloud.text.toString())
        assertEquals(WeatherUtils.getAqiLevelName(weather.now.aqi) + weather.now.aqi, b.tvAqiLevel.text.toString())
        val today = weather.forecasts.first()
        assertEquals("${today.low}~${today.high}˚C", b.tvTempRange.text.toString())
        assertEquals(weather.now.windClass, b.tvWindClass.text.toString())
        // hourly list: each hour's weather and temperature with its icon
        assertEquals(24, b.rvTodayWeather.adapter!!.itemCount)
        val firstHour = AuditForecastDayItemTopBinding.bind(b.rvTodayWeather.cell(0)).tvTemp
        assertEquals("${weather.hourlyForecasts[0].text}\n${weather.hourlyForecasts[0].tempFc}˚", firstHour.text.toString())
        // compoundDrawables is ordered left, top, right, bottom, so index 1 is the icon drawn
        // above the text.
        assertEquals(WeatherPhenomenon.fromChineseName(weather.hourlyForecasts[0].text).iconRes, resIdOf(firstHour.compoundDrawables[1]))

        // calendar: padding hidden, day numbers, each forecast date's icon and temperatures, today marked
        dates.forEachIndexed { i, date ->
            val cell = AuditWeatherDateItemsBinding.bind(b.rvWeatherDates.cell(i))
            if (date.isPlaceholder) {
                // Placeholder dates are INVISIBLE rather than GONE, so they keep their place in
                // the calendar grid.
                assertEquals(View.INVISIBLE, cell.root.visibility)
                return@forEachIndexed
            }
            assertEquals(View.VISIBLE, cell.root.visibility)
            assertEquals(date.number.toString(), cell.tvNumber.text.toString())
            val forecast = weather.forecasts.find { it.date == date.date.formatDate() }
            // A date with no forecast still gets a cell: an empty name is looked up for its icon,
            // and both temperatures read 0.
            val icon = WeatherPhenomenon.fromChineseName(forecast?.textDay ?: "").iconRes
            assertEquals(icon, resIdOf(cell.tvTemp.compoundDrawables[1]))
            assertEquals("${forecast?.high ?: 0}˚\n${forecast?.low ?: 0}˚", cell.tvTemp.text.toString())
            if (date.isToday) {
                // Today must have a forecast with a known phenomenon and the today background;
                // every other cell has no background.
                assertTrue(forecast != null && icon != WeatherPhenomenon.UNKNOWN.iconRes)
                assertEquals(R.mipmap.audit_weather_date_today_bg, resIdOf(cell.root.background))
            } else {
                assertNull(cell.root.background)
            }
        }
        assertEquals(1, dates.count { it.isToday })

        // sun times from the AQI data's coordinates and +08:00: plausible for Beijing on any day
        val sunrise = b.tvSunrise.text.toString()
        val sunset = b.tvSunset.text.toString()
        // Sun times are computed, so only the format and a wide window are checked. String ranges
        // work because zero-padded HH:mm sorts like time, for example "06:05" falls between
        // "04:40" and "07:40".
        assertTrue(sunrise, sunrise.matches(Regex("\\d\\d:\\d\\d")) && sunrise in "04:40".."07:40")
        assertTrue(sunset, sunset.matches(Regex("\\d\\d:\\d\\d")) && sunset in "16:45".."19:50")
        assertEquals("${aqi.humidity}%", b.tvHumidity.text.toString())
        assertEquals("${aqi.pressure}hpa", b.atmosPressure.text.toString())
        // The UV grade comes from index 1 of the daily uvi forecast.
        assertEquals(WeatherUtils.getUvLevelName(aqi.forecast.daily.uvi[1].avg), b.tvUvGrade.text.toString())
    }

    @Test
    fun airTabShowsAqiOfSavedCity() {
        val b = openTab<AuditFragmentTool, _>(beijing, R.id.rb_tool)
        // Six pollutant cells plus at least one daily cell show that the AQI binding has run.
        waitFor { b.tvAqiScore.text.isNotEmpty() && b.rvPollutant.childCount == 6 && b.rv8DaysAqi.childCount > 0 }
        val aqi = LocationStore.loadAqi(app, "北京市")!!
        assertEquals("北京市", aqi.station)

        assertEquals("北京市 北京市", b.tvLocation.text.toString())
        assertEquals(aqi.aqi.toString(), b.tvAqiScore.text.toString())
        // getAqiLevel returns a pair: first is the level name, and second is a colour string that
        // is parsed below.
        assertEquals("空气" + WeatherUtils.getAqiLevel(aqi.aqi).first, b.tvScoreDescription.text.toString())
        assertTrue(b.tvAqiAdvice.text.isNotEmpty())
        assertTrue(b.tvLastUpdated.text.matches(Regex("更新于 \\d\\d:\\d\\d")))
        // The donut holds exactly one slice, whose amount is the AQI progress; 1e-6 allows for
        // float rounding.
        assertEquals(WeatherUtils.getAqiProgress(aqi.aqi), b.donutView.getData().single().amount, 1e-6f)

        val pollutants = listOf("PM2.5" to aqi.pm25, "PM10" to aqi.pm10, "SO2" to aqi.so2,
            "NO2" to aqi.no2, "CO" to aqi.co, "O3" to aqi.o3)
        val names = listOf("细颗粒物", "可吸入颗粒物", "二氧化硫", "二氧化氮", "一氧化碳", "臭氧")
        pollutants.forEachIndexed { i, (name, value) ->
            val cell = AuditAirPollutantItemBinding.bind(b.rvPollutant.cell(i))
            assertEquals(name, cell.tvType.text.toString())
            assertEquals(names[i], cell.tvTypeCn.text.toString())
            // Values are rounded to whole numbers for both the text and the level colour. For
            // example, 12.6 shows as 13 and takes level 13's colour.
            assertEquals(Math.round(value).toString(), cell.tvValue.text.toString())
            val colour = Color.parseColor(WeatherUtils.getAqiLevel(Math.round(value).toInt()).second)
            // The level colour is carried by the tint, not by the background drawable.
            assertEquals(colour, cell.ivValue.backgroundTintList!!.defaultColor)
        }

        // hourly: 24 points from now, list and graph; daily: one per forecast day, list and graph.
        // Every cell is laid out in its scrolling row, and each graph is as wide as its row.
        assertEquals(24, b.rvHourlyAqi.adapter!!.itemCount)
        // childCount equal to itemCount means every cell is attached, not only the ones in view.
        assertEquals(24, b.rvHourlyAqi.childCount)
        assertEquals(b.rvHourlyAqi.width, b.aqiGraphHourly.width)
        val now = AuditAirQualityItemBinding.bind(b.rvHourlyAqi.cell(0))
        assertEquals("现在", now.tvDate.text.toString())
        assertEquals(WeatherUtils.getAqiLevel(aqi.aqi).first, now.tvLevel.text.toString())
        // There is one label per hourly point, and the first is the current AQI with a degree
        // sign.
        assertEquals(24, drawnTexts(b.aqiGraphHourly).size)
        assertEquals("${aqi.aqi}°", drawnTexts(b.aqiGraphHourly).first())

        // The daily rows follow the pm25 forecast: index 0 is yesterday and index 1 is today.
        val days = aqi.forecast.daily.pm25
        assertEquals(days.size, b.rv8DaysAqi.adapter!!.itemCount)
        assertEquals(days.size, b.rv8DaysAqi.childCount)
        assertEquals(b.rv8DaysAqi.width, b.aqiGraph8Days.width)
        val yesterday = AuditAirQualityItemBinding.bind(b.rv8DaysAqi.cell(0))
        assertEquals("昨天\n" + WeatherUtils.toMonthDay(days[0].day), yesterday.tvDate.text.toString())
        assertEquals(WeatherUtils.getAqiLevel(days[0].avg).first, yesterday.tvLevel.text.toString())
        assertEquals("今天", AuditAirQualityItemBinding.bind(b.rv8DaysAqi.cell(1)).tvDate.text.lines()[0])
        // The daily graph labels are each day's pm25 average, in order.
        assertEquals(days.map { "${it.avg}°" }, drawnTexts(b.aqiGraph8Days))
    }

    @Test
    fun airTabErrorPathStopsSpinnerAndShowsCachedData() {
        // An id and city unknown to the stub, so every load for it fails.
        val nowhere = Location(999999, "火星", "火星市", 999999, "火星", 999999, 0.0, 0.0)
        val b = openTab<AuditFragmentTool, _>(nowhere, R.id.rb_tool)
        // Unknown city, nothing cached: the spinner stops and the screen stays empty.
        b.root.isRefreshing = true
        waitFor { !b.root.isRefreshing }
        assertEquals("", b.tvAqiScore.text.toString())

        // With an earlier result cached, pulling to refresh fails again and shows the cached AQI.
        LocationStore.saveAqi(app, "火星市", AQIData(aqi = 160, quality = "中度", healthAdvice = "少出门"))
        pullToRefresh(b.root)
        // The pull must switch the spinner on before the failure clears it.
        assertTrue(b.root.isRefreshing)
        waitFor { !b.root.isRefreshing }
        // The score, description and advice all come from the cached entry, because the refresh
        // failed.
        assertEquals("160", b.tvAqiScore.text.toString())
        assertEquals("空气中度", b.tvScoreDescription.text.toString())
        assertEquals("少出门", b.tvAqiAdvice.text.toString())
    }
}
