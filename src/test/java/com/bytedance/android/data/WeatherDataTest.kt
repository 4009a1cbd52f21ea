/*
 * Runs the repository, the view model and the location store against a stub HTTP server, using
 * Robolectric's application. Expected values come from the stub's own JSON, fetched straight from
 * the base in the weather.api.base property, so the checks hold for whatever numbers the stub
 * serves. Failure paths switch the base with pointAt, and a finally block always switches it back.
 * Repository flows are collected whole with toList inside runBlocking. View-model calls run on
 * their own, so their state is polled with waitFor before it is read.
 */
package com.bytedance.android.data

import com.bytedance.android.aqi.api.AqiApi
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.AQIResult
import com.bytedance.android.data.bean.WeatherData
import com.bytedance.android.data.bean.WeatherResult
import com.bytedance.android.data.repo.WeatherRepository
import com.bytedance.android.data.viewmodel.WeatherViewmodel
import com.bytedance.android.pointAt
import com.bytedance.android.store.location.LocationStore
import com.bytedance.android.utils.WeatherLocationManager
import com.bytedance.android.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer the Home, Air quality and Assistant tabs rest on, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WeatherDataTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One instance serves every step of a test, so the cache left by the first successful fetch is
     * what the later offline fetches are checked against.
     */
    private val repository = WeatherRepository(app)

    /**
     * Reads the stub directly, not through the repository, so the expected values do not depend on
     * the parsing under test.
     */
    private fun stubJson(path: String) = JSONObject(URL(System.getProperty("weather.api.base") + path).readText())

    /**
     * Picks a city from the first location group by exact name; first throws
     * NoSuchElementException if no entry matches.
     */
    private fun city(name: String) =
        WeatherLocationManager(app).getLocationGroups()[0].locations.first { it.city == name }

    /**
     * The previous base is restored even when an assertion inside block throws, so one failing
     * check cannot leave later tests without the stub. Because the function is inline, block may
     * call suspend functions when it runs inside runBlocking.
     */
    private inline fun <T> withBackendDown(block: () -> T): T {
        val previous = System.getProperty("weather.api.base")
        pointAt("http://127.0.0.1:1")
        try {
            return block()
        } finally {
            pointAt(previous)
        }
    }

    @Test
    fun weatherIsParsedCachedAndTheCacheRidesOnErrors() = runBlocking<Unit> {
        LocationStore.saveLocation(app, city("北京市"))
        // !! fails the test at once if saving did not leave a readable location.
        val params = LocationStore.getLocation(app)!!
        val fetched = repository.getWeatherData(params, false).toList()
        // Empty always comes first, before any result; single then also fails if more than one
        // Success is emitted.
        assertEquals(WeatherResult.Empty, fetched[0])
        val data = (fetched.single { it is WeatherResult.Success } as WeatherResult.Success).data
        // Day 1 and hour 3 are interior samples that check the snake_case keys map onto the right
        // fields, for example text_night to textNight and temp_fc to tempFc.
        val raw = stubJson("/weather/v1/?district_id=110100&data_type=all&ak=x").getJSONObject("result")
        val day = raw.getJSONArray("forecasts").getJSONObject(1)
        val hour = raw.getJSONArray("forecast_hours").getJSONObject(3)
        assertEquals("北京市", data.location.city)
        assertEquals(raw.getJSONObject("now").getInt("temp"), data.now.temp)
        assertEquals(raw.getJSONObject("now").getString("wind_dir"), data.now.windDir)
        assertEquals(raw.getJSONObject("now").getInt("aqi"), data.now.aqi)
        assertEquals(listOf(day.getString("date"), day.getInt("high"), day.getInt("low"), day.getString("text_night"), day.getString("wc_night")),
            data.forecasts[1].run { listOf(date, high, low, textNight, wcNight) })
        assertEquals(listOf(hour.getString("data_time"), hour.getInt("temp_fc")), data.hourlyForecasts[3].run { listOf(dataTime, tempFc) })
        assertEquals(listOf(7, 24), listOf(data.forecasts.size, data.hourlyForecasts.size))

        withBackendDown {
            // Without force the cache is the whole answer; forced, the failure carries the cache.
            assertEquals(listOf(WeatherResult.Success(data)), repository.getWeatherData(params, false).toList())
            // A forced fetch still starts with Empty, then ends in an Error that carries the
            // cached data and a message naming the host the base was switched to.
            val forced = repository.getWeatherData(params, true).toList()
            assertEquals(WeatherResult.Empty, forced[0])
            assertEquals(data, (forced.last() as WeatherResult.Error).data)
            assertTrue((forced.last() as WeatherResult.Error).message.contains("127.0.0.1"))
        }

        // AQI flows open with Loading, not Empty. The city is encoded as UTF-8 so the stub path
        // below is a valid URL.
        val aqi = repository.getAQIByCity("北京市", false).toList()
        assertEquals(AQIResult.Loading, aqi[0])
        val aqiData = (aqi.last() as AQIResult.Success).data
        assertEquals(stubJson("/feed/${URLEncoder.encode("北京市", "UTF-8")}/?token=x").getJSONObject("data").getInt("aqi"), aqiData.aqi)
        withBackendDown {
            // The same cache rule as for weather: unforced, the cached success is the only
            // emission; forced, the final Error carries that data.
            assertEquals(listOf(AQIResult.Success(aqiData)), repository.getAQIByCity("北京市", false).toList())
            assertEquals(aqiData, (repository.getAQIByCity("北京市", true).toList().last() as AQIResult.Error).data)
        }
        // Another city is not answered from this city's cache.
        assertEquals("上海市", (repository.getAQIByCity("上海市", false).toList().last() as AQIResult.Success).data.station)
    }

    /** A newer request replaces an older one: Beijing's late answers don't overwrite Shanghai's. */
    @Test
    fun laterRequestsWinOverSlowerEarlierOnes() {
        // A relay server on a port the OS picks (port 0) forwards every request to the stub. It
        // holds back Beijing's requests by 500 ms, so the earlier calls answer last.
        val stub = System.getProperty("weather.api.base")
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A cached pool lets the sleeping Beijing handler and the Shanghai handler run at the
            // same time. Otherwise Shanghai's answer would queue behind Beijing's sleep.
            executor = Executors.newCachedThreadPool()
            createContext("/") { ex ->
                if ("北京" in ex.requestURI.path || "110100" in ex.requestURI.query) Thread.sleep(500)
                // The raw, still-encoded path and query are passed on, so the stub receives the
                // same request the relay got.
                val body = URL(stub + ex.requestURI.rawPath + "?" + ex.requestURI.rawQuery).readBytes()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        pointAt("http://127.0.0.1:${slow.address.port}")
        try {
            val viewModel = WeatherViewmodel(repository)
            viewModel.fetchWeather(linkedMapOf("district_id" to 110100), true)
            viewModel.fetchWeather(linkedMapOf("district_id" to 310100), true)
            viewModel.fetchAQIByCity("北京市", true)
            viewModel.fetchAQIByCity("上海市", true)
            // A fixed wait of three times the delay gives the late Beijing answers time to arrive
            // before the states are read.
            val end = System.currentTimeMillis() + 1500
            waitFor { System.currentTimeMillis() > end }
            // Shanghai in both states shows that the later call won, even though Beijing's answers
            // came back after it.
            assertEquals("上海市", (viewModel.weatherState.value as WeatherResult.Success).data.location.city)
            assertEquals("上海市", (viewModel.aqiState.value as AQIResult.Success).data.station)
        } finally {
            pointAt(stub)
            slow.stop(0)
        }
    }

    @Test
    fun errorAnswersBecomeErrorResults() = runBlocking<Unit> {
        // Weather status != 0: the API's message, and no cache to attach.
        val unknown = linkedMapOf<String, Any?>("district_id" to 999999)
        // District 999999 makes the stub answer with a nonzero status. The message comes from the
        // API, and data is null because nothing was cached for that request.
        assertEquals(listOf(WeatherResult.Empty, WeatherResult.Error("district_id invalid", null)),
            repository.getWeatherData(unknown, false).toList())
        // WAQI status "error" for an unknown city.
        val aqi = AqiApi.getAQIByCity("无此城市").toList()
        assertEquals(AQIResult.Loading, aqi[0])
        assertEquals(AQIResult.Error("API returned error status: error"), aqi.last())
    }

    @Test
    fun savingAnotherCityDropsTheCachedWeatherAndAqi() {
        LocationStore.saveLocation(app, city("北京市"))
        LocationStore.saveWeather(app, WeatherData())
        LocationStore.saveAqi(app, "北京市", AQIData())
        // Saving the same city again keeps the cached weather. Only a different city clears both
        // the weather and the previous city's AQI.
        LocationStore.saveLocation(app, city("北京市"))
        assertEquals(WeatherData(), LocationStore.loadWeather(app))
        LocationStore.saveLocation(app, city("上海市"))
        assertNull(LocationStore.loadWeather(app))
        assertNull(LocationStore.loadAqi(app, "北京市"))
    }

    @Test
    fun aqiByCoordinatesThroughTheViewModel() {
        val viewModel = WeatherViewmodel(repository)
        // The stub answers these coordinates with the 成都市 station.
        viewModel.fetchAQIData(30.5, 104.2)
        // Polls until the state leaves Loading; the cast below then requires Success.
        waitFor { viewModel.aqiState.value !is AQIResult.Loading }
        val data = (viewModel.aqiState.value as AQIResult.Success).data
        val raw = stubJson("/feed/geo:30.5;104.2/?token=x").getJSONObject("data")
        assertEquals("成都市", data.station)
        assertEquals(raw.getInt("aqi"), data.aqi)
        // A delta of 0.0 requires doubles parsed from JSON to arrive unchanged.
        assertEquals(raw.getJSONObject("iaqi").getJSONObject("pm25").getDouble("v"), data.pm25, 0.0)
        assertEquals(raw.getJSONObject("city").getJSONArray("geo").getDouble(0), data.latitude, 0.0)
        assertEquals("+08:00", data.timeZone)
        // The stub's daily pm25 forecast has 8 entries.
        assertEquals(8, data.forecast.daily.pm25.size)
        assertEquals(raw.getJSONObject("forecast").getJSONObject("daily").getJSONArray("o3").getJSONObject(2).getInt("max"),
            data.forecast.daily.o3[2].max)
        // By coordinates the cache is bypassed.
        assertNull(LocationStore.loadAqi(app, "成都市"))
    }
}
