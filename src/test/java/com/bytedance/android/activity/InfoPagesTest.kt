package com.bytedance.android.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.android.R
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.utils.WeatherUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    /** Opens the main screen, goes to [tab] and taps [link]; returns the page it starts. */
    private fun <T : Activity> openFrom(tab: Int, link: Int, cls: Class<T>): T {
        val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()
        main.findViewById<View>(tab).performClick()
        // Lets the tab switch finish so the link's view exists before the click.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(link).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Fails here if the link started nothing.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The weather icons page, from the Assistant tab's link; one cell per WeatherPhenomenon with its icon and name. */
    @Test
    fun weatherIconsPage() {
        val page = openFrom(R.id.rb_assistant, R.id.go_weather_ic_meaning, AuditWeatherIconsActivity::class.java)
        val list = page.binding.rvIcons
        val all = WeatherUtils.WeatherPhenomenon.values()
        // childCount counts laid-out rows, so every cell must fit on the screen.
        assertEquals(all.size, list.childCount)
        all.forEachIndexed { i, phenomenon ->
            val cell = list.getChildAt(i).findViewById<TextView>(R.id.tv_icon)
            assertEquals(phenomenon.chineseName, cell.text.toString())
            // compoundDrawables is left, top, right, bottom; index 1 is the icon above the text.
            val icon = cell.compoundDrawables[1]
            assertEquals(phenomenon.iconRes, shadowOf(icon).createdFromResId)
        }
        page.binding.backImg.performClick()
        assertTrue(page.isFinishing)
    }

    /** The AQI meaning page, from the Air-quality tab's link; back closes it. */
    @Test
    fun aqiMeaningPage() {
        val page = openFrom(R.id.rb_tool, R.id.go_aqi_meaning, AuditAQIMeaningActivity::class.java)
        // Checks only that the page is showing; its content is not compared.
        assertTrue(page.window.decorView.isShown)
        page.binding.backImg.performClick()
        assertTrue(page.isFinishing)
    }
}
