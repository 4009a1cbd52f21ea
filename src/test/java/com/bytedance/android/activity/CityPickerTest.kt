/*
 * Exercises the city picker under Robolectric against the stub server. One test searches the list,
 * picks a city and checks that Home fetches that city's forecast. Two tests follow the
 * current-location button through the confirm dialog and the permission request. askAndAnswer
 * opens the picker and answers the request. fixNearChengdu feeds a GPS fix to the shadow
 * LocationManager. texts and cityView read the list only after measuring and laying it out, so
 * that its rows exist as child views.
 */
package com.bytedance.android.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.R
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.utils.WeatherLocationManager
import com.bytedance.android.waitFor
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The city picker, from Home's add button back to Home. */
@RunWith(RobolectricTestRunner::class)
class CityPickerTest {

    /**
     * The Robolectric application. LocationStore reads and writes through it, and permissions are
     * granted on its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun searchThenAddCityAndHomeShowsThatCity() {
        // Seeds a saved location, the first entry of the first location group, so Home has a city
        // to fetch when the main screen starts.
        LocationStore.saveLocation(app, WeatherLocationManager(app).getLocationGroups()[0].locations[0])
        val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup()
        val home = (main.get().supportFragmentManager
            .findFragmentByTag(AuditFragmentHome::class.java.name) as AuditFragmentHome).binding!!
        // Waits until Home shows a temperature range, so the first forecast answer has arrived
        // before the test leaves the screen.
        waitFor { home.tvCurTempRange.text.isNotEmpty() }
        home.ivAddLocation.performClick()
        // The add button starts the picker. Its intent is replayed into a fresh picker build, and
        // the main activity is paused and stopped as it would be when covered.
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        val picker = Robolectric.buildActivity(AuditLocationSelectActivity::class.java, intent).setup()
        val b = picker.get().binding

        // The unfiltered list, kept so the test can check that clearing the search restores it
        // exactly.
        val all = texts(b.rvLocations)
        assertEquals(listOf("热门城市", "北京市"), all.take(2))
        assertTrue(all.containsAll(listOf("选择省份", "广东省", "其他城市", "拉萨市")))
        // A city name matches cities only; the provinces group matches province names.
        b.edtSearch.setText("广州")
        // A condition that is always true makes waitFor idle the main looper once, which lets the
        // search result reach the list.
        waitFor { true }
        assertEquals(listOf("热门城市", "广州市"), texts(b.rvLocations))
        b.edtSearch.setText("广东")
        waitFor { true }
        // For 广东, the hot-city group lists 广州市 and 深圳市, and the province group lists 广东省. That
        // gives five rows, with both headers.
        assertEquals(listOf("热门城市", "广州市", "深圳市", "选择省份", "广东省"), texts(b.rvLocations))
        assertEquals("广东", b.edtSearch.text.toString())
        b.edtSearch.setText("")
        // This assertion runs with no looper pass, so an empty query must restore the full list at
        // once.
        assertEquals(all, texts(b.rvLocations))

        cityView(b.rvLocations, "上海市").performClick()
        // The selection label joins the two names with a comma and a space, here 上海市 twice.
        assertEquals("上海市, 上海市", b.tvSelLocation.text.toString())
        b.btnAddLocation.performClick()
        // Adding saves the choice through LocationStore, whose map is read back here by its city
        // key.
        assertEquals("上海市", LocationStore.getLocation(app)!!["city"])
        picker.get().finish()
        // The picker is finished and torn down before the main activity restarts and resumes, as
        // on returning to Home.
        picker.pause().stop().destroy()
        main.restart().start().resume()

        // The expected text is computed from the stub server's own forecast for district 310100,
        // so the test holds no fixed temperatures.
        val shanghai = JSONObject(URL("${System.getProperty("weather.api.base")}/weather/v1/?district_id=310100&data_type=all&ak=x").readText())
            .getJSONObject("result").getJSONArray("forecasts")
        // The expected text is today's range followed directly by tomorrow's, each written as
        // low~high˚C. For example, lows 20 and 21 with highs 28 and 30 give 20~28˚C21~30˚C.
        val expected = shanghai.getJSONObject(0).run { "${getInt("low")}~${getInt("high")}˚C" } +
            shanghai.getJSONObject(1).run { "${getInt("low")}~${getInt("high")}˚C" }
        // Keeps idling until both labels together match. Home must refetch with the newly saved
        // city after it resumes.
        waitFor { home.tvCurTempRange.text.toString() + home.tvTmrwTemp.text == expected }
        assertEquals("上海市 上海市", home.tvLocation.text.toString())
    }

    @Test
    fun currentLocationAsksPermissionRefusalToastsGrantSavesNearestCity() {
        // First round: with the permission denied, the picker shows a refusal toast and no
        // location.
        askAndAnswer(PackageManager.PERMISSION_DENIED)
        assertEquals("位置权限被拒绝，无法获取当前位置", ShadowToast.getTextOfLatestToast())

        // Second round, on a fresh picker: with the permission granted, the label shows a waiting
        // text until a fix arrives.
        val picker = askAndAnswer(PackageManager.PERMISSION_GRANTED)
        val b = picker.binding
        assertEquals("正在获取位置...", b.tvSelLocation.text.toString())
        // A fix near Chengdu; Robolectric's geocoder knows no address, so the nearest city is used.
        fixNearChengdu(picker)
        waitFor { b.tvSelLocation.text == "成都市" }
        assertEquals("成都市", LocationStore.getLocation(app)!!["city"])
        assertEquals("已获取到当前位置: 成都市", ShadowToast.getTextOfLatestToast())
        // Once a location is found, the obtain button is hidden.
        assertEquals(View.GONE, b.btnObtainLocation.visibility)
    }

    /** As on a device, the geocoder answers later on another thread; its address names the city. */
    @Test
    @Config(shadows = [LateGeocoder::class])
    fun lateGeocoderAnswerNamesTheCity() {
        val picker = askAndAnswer(PackageManager.PERMISSION_GRANTED)
        fixNearChengdu(picker)
        // LateGeocoder answers 上海市 after 200 ms on another thread. The geocoded name therefore
        // replaces the nearest city, Chengdu, and waitFor keeps idling until that name shows.
        waitFor { picker.binding.tvSelLocation.text == "上海市" }
        assertEquals("上海市", LocationStore.getLocation(app)!!["city"])
    }

    /**
     * Shadow for Geocoder's listener form of getFromLocation. It ignores the coordinates and,
     * after 200 ms on a new thread, gives the listener one address whose admin area and locality
     * are both 上海市.
     */
    @Implements(Geocoder::class)
    class LateGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
            Thread {
                Thread.sleep(200)
                listener.onGeocode(listOf(Address(Locale.CHINA).apply { adminArea = "上海市"; locality = "上海市" }))
            }.start()
        }
    }

    /**
     * Builds a GPS fix at 30.5 N, 104.2 E, stamped with the current wall-clock and
     * elapsed-realtime values so its age reads as zero. It delivers the fix through the picker's
     * shadow LocationManager.
     */
    private fun fixNearChengdu(picker: AuditLocationSelectActivity) {
        val fix = android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.5
            longitude = 104.2
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(picker.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
    }

    /** Opens the picker, taps 获取位置, confirms the dialog and answers the permission request. */
    private fun askAndAnswer(result: Int): AuditLocationSelectActivity {
        val picker = Robolectric.buildActivity(AuditLocationSelectActivity::class.java).setup().get()
        picker.binding.btnObtainLocation.performClick()
        // Confirming the explanation dialog is what leads to the permission request that is
        // checked next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        val request = shadowOf(picker).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(ACCESS_FINE_LOCATION))
        // Permissions are granted on the application shadow before the result is delivered, so a
        // later permission check inside the picker agrees with the granted answer.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        }
        // The result is delivered by hand, with every requested permission given the same result
        // code.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        waitFor { true }
        return picker
    }

    /**
     * Measures the list at exactly 1080 px wide with unbounded height, then lays it out at that
     * size, so its rows are bound and attached before their texts are read.
     */
    private fun laidOut(list: View): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list
    }

    /**
     * Collects TextViews depth first in child order, so the returned texts follow the row order,
     * headers included. Visibility is not checked.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(list: View) = textViews(laidOut(list)).map { it.text.toString() }

    /**
     * first throws NoSuchElementException if no TextView shows exactly that name.
     */
    private fun cityView(list: View, name: String) = textViews(laidOut(list)).first { it.text == name }
}
