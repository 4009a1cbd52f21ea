package com.bytedance.android

import android.os.Looper
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the stub server before any test and points the app's three base-URL settings at it. */
class StubServerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        pointAt(StubServer.start(0).baseUrl())
    }
}

val BASE_URL_SETTINGS = listOf("weather.api.base", "waqi.api.base", "connect.api.base")

fun pointAt(baseUrl: String) = BASE_URL_SETTINGS.forEach { System.setProperty(it, baseUrl) }

/** Runs the main looper until [done] holds, so answers from the stub server reach the screen. */
fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}
