/*
 * Drives the connect SDK under Robolectric against the backend named by the connect.api.base
 * system property. protocols() stores a serve type and app id through ConnectApplication.starter,
 * confirms CacheLocal holds them, calls ConnectProduct.getProtocols and waits for the Recorder to
 * hear back. Recorder logs each answer together with whether it arrived on the main looper. Both
 * tests change global state and put it back in finally blocks: the base URL, the AD app with id
 * YOUR_APP_ID, the ASSEMBLY_LINE list and the LOCAL attribution way.
 */
package com.evtelin.connect

import android.os.Looper
import com.bytedance.ads.convert.BDConvert
import com.bytedance.android.pointAt
import com.bytedance.android.waitFor
import com.evtelin.connect.cache.CacheLocal
import com.evtelin.connect.cache.data.param.AppParam
import com.evtelin.connect.core.Callback
import com.evtelin.connect.core.Constant
import com.evtelin.connect.enums.AttributionParamWayEnum
import com.evtelin.connect.enums.ServeEnum
import com.evtelin.connect.register.AttributionAccurateBeforeRegister
import com.evtelin.connect.service.ConnectAppUserService
import com.evtelin.connect.vo.response.ProductProtocolResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The connect SDK layer, and the error paths of the protocol call. */
@RunWith(RobolectricTestRunner::class)
class ConnectSdkTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Records each answer with whether it came on the main thread. */
    private class Recorder : Callback<ProductProtocolResponse> {
        val answers = mutableListOf<String>()
        private fun record(text: String) {
            // myLooper() is null on a thread without a looper, and such a call records main=false.
            answers += "$text main=${Looper.myLooper() == Looper.getMainLooper()}"
        }
        override fun success(data: ProductProtocolResponse) = record("success ${data.userProtocolUrl}")
        override fun warn(status: Int?, message: String?) = record("warn $status $message")
        override fun error(status: Int?, message: String?) = record("error $status $message")
    }

    private fun protocols(serveEnum: ServeEnum, appId: String): List<String> {
        ConnectApplication.starter(app).setApp(serveEnum, appId)
        val param = CacheLocal.getBean(AppParam::class.java)
        assertEquals(serveEnum to appId, param.serveEnum to param.appId)
        val recorder = Recorder()
        ConnectProduct.getProtocols(recorder)
        // The answer must not arrive during the call itself; a synchronous callback fails here.
        assertTrue(recorder.answers.isEmpty())
        waitFor { recorder.answers.isNotEmpty() }
        return recorder.answers
    }

    @Test
    fun getProtocolsAnswersByServeEnumOnMainThread() {
        val base = System.getProperty("connect.api.base")
        try {
            // The success text is built from the property's base, e.g. base +
            // "/protocol/user?appId=other".
            assertEquals(listOf("success $base/protocol/user?appId=other main=true"),
                protocols(ServeEnum.AD, "other"))
            assertEquals(listOf("warn ${Constant.CLIENT_ERROR_STATUS} ${ConnectAppUserService.ILLEGAL_SCHEME} main=true"),
                protocols(ServeEnum.WZ, "YOUR_APP_ID"))
            // The backend refuses a request without an app id (code 400), then is not reachable.
            assertEquals(listOf("error 400 appId required main=true"), protocols(ServeEnum.AD, ""))
            // Nothing is expected to listen on port 1, so the call fails on the client side; its
            // message varies, and only the prefix and suffix are checked.
            pointAt("http://127.0.0.1:1")
            // single() also fails if more than one answer arrived.
            val down = protocols(ServeEnum.AD, "YOUR_APP_ID").single()
            assertTrue(down, down.startsWith("error ${Constant.CLIENT_ERROR_STATUS} ") && down.endsWith("main=true"))
        } finally {
            pointAt(base)
            ConnectApplication.starter(app).setApp(ServeEnum.AD, "YOUR_APP_ID")
        }
    }

    @Test
    fun attributionStepsRunInOrderAndFuseInitialisesBdConvert() {
        // Reflection reaches the private static list so that finally can empty it for later tests.
        val line = AttributionAccurateBeforeRegister::class.java.getDeclaredField("ASSEMBLY_LINE")
            .apply { isAccessible = true }.get(null) as MutableList<*>
        try {
            val steps = mutableListOf<Int>()
            AttributionAccurateBeforeRegister.injectionCustom { steps.add(1) }
            AttributionAccurateBeforeRegister.injectionFuseOceanengine()
            AttributionAccurateBeforeRegister.injectionCustom { steps.add(2) }
            // Registering the fuse step switches the way to FUSE.
            assertEquals(AttributionParamWayEnum.FUSE, AttributionAccurateBeforeRegister.attributionWayEnum)
            AttributionAccurateBeforeRegister.run()
            // Custom steps run in their registration order, with the fuse step between them.
            assertEquals(listOf(1, 2), steps)
            // BDConvert is expected to be initialised only after the main looper runs its queued
            // work.
            shadowOf(Looper.getMainLooper()).idle()
            assertSame(app, BDConvert.INSTANCE.application)
            assertFalse(BDConvert.INSTANCE.config.isEnableLog)
        } finally {
            line.clear()
            AttributionAccurateBeforeRegister.attributionWayEnum = AttributionParamWayEnum.LOCAL
        }
    }
}
