package com.bytedance.android

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stub server before any test and points the app's three base-URL settings at it. */
class StubServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        // Port 0 lets the OS pick a free port; the base URL carries the port chosen.
        pointAt(StubServer.start(0).baseUrl())
    }
}

val BASE_URL_SETTINGS = listOf("weather.api.base", "waqi.api.base", "connect.api.base")

/**
 * Properties are read per request, e.g. connect.api.base in AdConnectProductServiceImpl, so they
 * must be set before any call.
 */
fun pointAt(baseUrl: String) = BASE_URL_SETTINGS.forEach { System.setProperty(it, baseUrl) }

/** Runs the main looper until [done] holds, so answers from the stub server reach the screen. */
fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idles before checking, so done is tried at least once; with { true } this is a single
        // looper pass.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        // The pause lets background threads post their answers before the next idle.
        Thread.sleep(20)
    }
}

/**
 * A finger dragged down the screen, as a user pulls to refresh. The layout tells its refresh
 * listener when its spinner animation ends, which Robolectric never draws, so that call is made
 * here on the listener the fragment set.
 */
fun pullToRefresh(layout: SwipeRefreshLayout) {
    val t = SystemClock.uptimeMillis()
    // Every event shares one down time, as a single gesture does.
    fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
    touch(MotionEvent.ACTION_DOWN, 10f)
    // Moves from y 60 to 1560 in steps of 60: 26 moves.
    for (y in 60..1600 step 60) touch(MotionEvent.ACTION_MOVE, y.toFloat())
    touch(MotionEvent.ACTION_UP, 1600f)
    // Reads the private mListener by reflection, so a renamed library field breaks this.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}
