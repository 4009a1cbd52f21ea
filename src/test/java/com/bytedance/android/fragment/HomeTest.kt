/*
 * Launches the main screen, whose first fragment is Home, and compares what Home shows with the
 * stub's weather JSON read from the same base. Other tests switch the base so that requests fail.
 * They check that Home is filled from the cache with no request, that a pull forces a request
 * whose failure is shown as a toast while the cache stays on screen, and that nothing is requested
 * when no city is saved. List texts are read only from cells the RecyclerView laid out itself, and
 * graph labels are read by drawing into a recording Canvas.
 */
package com.bytedance.android.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.R
import com.bytedance.android.activity.AuditLocationSelectActivity
import com.bytedance.android.data.bean.DailyForecast
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.databinding.FragmentHomeConnectBinding
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.pointAt
import com.bytedance.android.pullToRefresh
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.utils.WeatherLocationManager
import com.bytedance.android.waitFor
import com.nlf.calendar.Lunar
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The Home tab of the main screen, fed by the stub server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedCityShowsItsWeatherTrendListDatesAndAlmanac() {
        saveCity("北京市")
        val (_, home) = launchHome()
        // Home fills its views after an asynchronous load, so the test polls for the temperature
        // before reading anything.
        waitFor { home.tvCurTemperature.text.isNotEmpty() }
        // 110100 is the district id of the 北京市 entry saved above.
        val result = weatherJson(110100)
        val now = result.getJSONObject("now")
        val days = result.getJSONArray("forecasts")
        val highs = (0 until days.length()).map { days.getJSONObject(it).getInt("high") }
        val lows = (0 until days.length()).map { days.getJSONObject(it).getInt("low") }

        assertEquals("北京市 北京市", home.tvLocation.text.toString())
        assertEquals("${now.getInt("temp")}˚", home.tvCurTemperature.text.toString())
        assertEquals(now.getString("text"), home.tvCurCloud.text.toString())
        assertEquals("湿度${now.getInt("rh")}%", home.tvHumidity.text.toString())
        assertEquals("${lows[0]}~${highs[0]}˚C", home.tvCurTempRange.text.toString())
        // Index 1 is tomorrow.
        assertEquals("${lows[1]}~${highs[1]}˚C", home.tvTmrwTemp.text.toString())
        // Hourly list: 24 hours starting with the current one.
        assertEquals(24, home.rvTodayWeather.adapter!!.itemCount)
        assertEquals("现在", itemTexts(home.rvTodayWeather, R.id.tv_time).first())
        // Daily trend: every day's cell laid out above and below, the graph as wide as the row,
        // and the graph's two series.
        val topDays = itemTexts(home.rvForecastTop, R.id.tv_time)
        assertEquals(days.length(), topDays.size)
        // A top cell holds the day label, then more text after a newline; only the first line is
        // compared.
        assertEquals(listOf("今天", "明天"), topDays.take(2).map { it.substringBefore("\n") })
        assertEquals(home.rvForecastTop.width, home.weatherTempGraphView.width)
        assertEquals(lows.map { "$it˚" }, itemTexts(home.rvForecastBottom, R.id.tv_temp))
        // The graph draws every high and then every low, each with °, while the lists use ˚.
        assertEquals((highs + lows).map { "$it°" }, graphLabels(home.weatherTempGraphView))
        // Rain and temperature summary over the 7 days.
        val warmer = (1 until highs.size).count { highs[it] > highs[it - 1] }
        val colder = (1 until highs.size).count { highs[it] < highs[it - 1] }
        // A day counts as rainy once if 雨 appears in its day text, its night text or both.
        val rainy = (0 until days.length()).count {
            days.getJSONObject(it).run { getString("text_day").contains("雨") || getString("text_night").contains("雨") }
        }
        assertEquals("${colder}天降温、${warmer}天升温", home.tvCoolHeatStats.text.toString())
        assertEquals("${rainy}天有雨", home.tvRainDaysCount.text.toString())
        // The list toggle swaps the trend for the daily list.
        home.rbList.performClick()
        assertEquals(View.GONE, home.trendingViewLayout.visibility)
        assertEquals(View.VISIBLE, home.rvForecastList.visibility)
        // The list shows low～high with a full-width tilde, for example 18～27˚.
        assertEquals(lows.zip(highs) { l, h -> "$l～$h˚" }, itemTexts(home.rvForecastList, R.id.tv_temp))
        home.rbTrend.performClick()
        assertEquals(View.VISIBLE, home.trendingViewLayout.visibility)
        // Gregorian and lunar date, almanac.
        val lunar = Lunar.fromDate(Date())
        assertEquals("${lunar.monthInChinese}月${lunar.dayInChinese}", home.tvLunarDate.text.toString())
        assertTrue(home.tvNormalDate.text.contains("星期"))
        assertTrue(home.tvAuspicious.text.isNotBlank() && home.tvInauspicious.text.isNotBlank())
    }

    @Test
    fun servedFromCacheUnlessPulledAndFailedPullShowsMessageAndCache() {
        saveCity("上海市")
        launchHome().second.let { home -> waitFor { home.tvCurTemperature.text.isNotEmpty() } }
        // The launch above filled the cache while the base still pointed at the stub.
        val previous = System.getProperty("weather.api.base")
        pointAt("http://127.0.0.1:1")
        try {
            // A new screen with the backend down is filled from the cache, with no request.
            val (_, home) = launchHome()
            waitFor { home.tvCurTemperature.text.isNotEmpty() }
            // The sleep gives any stray request time to fail; a null latest toast then shows that
            // none was made.
            Thread.sleep(300)
            waitFor { true }
            assertNull(ShadowToast.getTextOfLatestToast())
            val shown = home.tvCurTempRange.text.toString()
            // A pull forces the request; its failure shows the message and keeps the cached data.
            pullToRefresh(home.root)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
            // Refreshing has stopped after the failure, and the cached range is still shown.
            assertEquals(false, home.root.isRefreshing)
            assertEquals(shown, home.tvCurTempRange.text.toString())
        } finally {
            pointAt(previous)
        }
    }

    @Test
    fun noSavedCitySendsNoRequestAndAddOpensCityPicker() {
        val previous = System.getProperty("weather.api.base")
        // With the base failing, any request made without a saved city would surface as a toast.
        pointAt("http://127.0.0.1:1")
        try {
            val (main, home) = launchHome()
            Thread.sleep(300)
            waitFor { true }
            assertEquals("位置尚未确定", home.tvLocation.text.toString())
            assertNull(ShadowToast.getTextOfLatestToast())
            home.ivAddLocation.performClick()
            // The click must start the city picker; nextStartedActivity pops the most recent
            // start.
            assertEquals(AuditLocationSelectActivity::class.java.name,
                shadowOf(main.get()).nextStartedActivity.component!!.className)
        } finally {
            pointAt(previous)
        }
    }

    @Test
    fun nightWindWithoutDigitReadsLevelZero() {
        saveCity("北京市")
        // The US locale keeps the digits ASCII, so the date matches the forecast's yyyy-MM-dd
        // date.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        LocationStore.saveWeather(app, WeatherData(forecasts = listOf(
            DailyForecast(date = today, week = "星期一", textNight = "晴", wcNight = "微风", wdNight = "东北风"))))
        val (_, home) = launchHome()
        waitFor { home.rvForecastBottom.adapter!!.itemCount == 1 }
        // With no digit in wcNight, the level reads 0级, placed after the direction and a newline.
        assertEquals(listOf("东北风\n0级"), itemTexts(home.rvForecastBottom, R.id.tv_extra_details))
    }

    private fun saveCity(city: String) = LocationStore.saveLocation(app,
        WeatherLocationManager(app).getLocationGroups()[0].locations.first { it.city == city })

    private fun launchHome(): Pair<ActivityController<AuditMainActivity>, FragmentHomeConnectBinding> {
        // Home is found by its class-name tag right after setup, so no tab click is needed.
        val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.findFragmentByTag(AuditFragmentHome::class.java.name) as AuditFragmentHome
        return main to home.binding!!
    }

    /**
     * Returns the result object of the stub's all-data answer for a district.
     */
    private fun weatherJson(districtId: Int) = JSONObject(
        URL("${System.getProperty("weather.api.base")}/weather/v1/?district_id=$districtId&data_type=all&ak=x").readText()
    ).getJSONObject("result")

    /** The texts of the cells that the screen's own layout pass laid out. */
    private fun itemTexts(list: RecyclerView, id: Int): List<String> {
        // Waits for the pending layout pass, then reads only attached children, so cells that were
        // never laid out are absent.
        waitFor { !list.isLayoutRequested }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /** The labels the graph draws, highs first, then lows. */
    private fun graphLabels(graph: View): List<String> {
        val labels = mutableListOf<String>()
        // Only drawText is overridden, so labels are collected in draw order while shapes go to
        // the base Canvas.
        graph.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                labels += text
            }
        })
        return labels
    }
}
