/*
 * Checks the app's start under Robolectric. WelcomeActivity sets up the connect layer and AutoSize
 * and shows the policy popup on a first start. It skips the popup once agreement is stored, then
 * opens the main screen. The protocol URLs fetched from the connect backend feed the popup links,
 * the web page and the My tab. Preferences are cleared before each test, so each one begins as a
 * first start. The refusal path runs in a child JVM because it ends the process.
 */
package com.bytedance.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.app.ui.activity.WelcomeActivity
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.libui.ui.activity.LibWebViewActivity
import com.bytedance.android.libui.utils.ProtocolUrls
import com.bytedance.android.waitFor
import com.evtelin.connect.cache.CacheLocal
import com.evtelin.connect.cache.ContextLocal
import com.evtelin.connect.cache.data.param.AppParam
import com.evtelin.connect.enums.ServeEnum
import com.zhinengtianqiyubao.zntqyb.R
import me.jessyan.autosize.AutoSizeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Start and splash, and the protocol links, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A getter, not a stored value, so each use reads the application Robolectric built for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearPrefs() = SPUtils.getInstance().clear()

    /**
     * Content view of the most recent popup the application showed. It throws a null-pointer error
     * if no popup showed.
     */
    private fun popupView(): View = shadowOf(app).latestPopupWindow!!.contentView

    /**
     * Takes the next started intent off the queue, so consecutive calls check consecutive
     * launches. It asserts that the intent targets the web page with the given url and title
     * extras, then returns it.
     */
    private fun assertOpens(from: Activity, url: String, title: String): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(LibWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("url"))
        assertEquals(title, intent.getStringExtra("title"))
        return intent
    }

    @Test
    fun firstStartAgreeOpensMainScreen() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Building the splash alone runs the connect setup. The application becomes the connect
        // context, and AppParam is cached with serve type AD.
        assertSame(app, ContextLocal.getContext())
        assertEquals(ServeEnum.AD, CacheLocal.getBean(AppParam::class.java).serveEnum)
        // AutoSize is set not to scale sp units.
        assertFalse(AutoSizeConfig.getInstance().unitsManager.isSupportSP)

        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        val text = popupView().findViewById<TextView>(R.id.spannable_text).text as Spanned
        // single() requires exactly one coloured span. Its range must cover the app's other-name
        // string, drawn in #8b5cff.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(app.getString(R.string.app_other_name),
            text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        assertEquals(Color.parseColor("#8b5cff"), span.foregroundColor)

        popupView().findViewById<View>(R.id.tv_consent).performClick()
        // Consent is stored under the preference key sp_is_agree_policy.
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_agree_policy", false))
        // The progress starts again after 1 s; the main screen opens once, when it ends.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(100, welcome.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertEquals(AuditMainActivity::class.java.name,
            shadowOf(welcome).nextStartedActivity.component!!.className)
        // nextStartedActivity removes what it returns, so this second poll being null shows that
        // no further activity was started.
        assertNull(shadowOf(welcome).nextStartedActivity)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun laterStartSkipsPopup() {
        // With agreement already stored, no popup is shown, and three seconds of looper time let
        // the main screen open.
        SPUtils.getInstance().put("sp_is_agree_policy", true)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertNull(shadowOf(app).latestPopupWindow)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(AuditMainActivity::class.java.name,
            shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun protocolLinksOpenWebPages() {
        // The App's own request is still waiting for the main looper: clear, then let it answer.
        ProtocolUrls.instance.userProtocolUrl = null
        ProtocolUrls.instance.privacyProtocolUrl = null
        // waitFor idles the main looper, so the protocols answer posted from the request thread is
        // applied.
        waitFor { ProtocolUrls.instance.privacyProtocolUrl != null }
        val base = System.getProperty("connect.api.base")
        // The expected links start with the stub server's base. They therefore must come from the
        // fetched answer.
        val userUrl = "$base/protocol/user?appId=YOUR_APP_ID"
        val privacyUrl = "$base/protocol/privacy?appId=YOUR_APP_ID"
        assertEquals(userUrl, ProtocolUrls.instance.userProtocolUrl)
        assertEquals(privacyUrl, ProtocolUrls.instance.privacyProtocolUrl)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Each popup link opens the web page with its own title, 用户协议 or 隐私政策.
        popupView().findViewById<View>(R.id.user_private_uri).performClick()
        val intent = assertOpens(welcome, userUrl, "用户协议")
        popupView().findViewById<View>(R.id.privacy_policy_uri).performClick()
        assertOpens(welcome, privacyUrl, "隐私政策")

        // The intent from the user link is replayed into the web page, which must show its title
        // and load its url.
        val web = Robolectric.buildActivity(LibWebViewActivity::class.java, intent).setup().get()
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(userUrl, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // The My tab links reuse the same two URLs, but the user link is titled 用户服务 there.
        val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rb_my).performClick()
        main.findViewById<View>(R.id.user_service_agreement_layout).performClick()
        assertOpens(main, userUrl, "用户服务")
        main.findViewById<View>(R.id.privacy_policy_layout).performClick()
        assertOpens(main, privacyUrl, "隐私政策")
    }

    /**
     * 拒绝 ends the process with System.exit(0), so it runs in a JVM of its own ([Refuse]); a
     * shutdown hook there reports whether the splash was finishing when the process ended.
     */
    @Test
    fun refuseFinishesAndExits() {
        // Only those base-URL and build settings that are set in this JVM are passed on as -D
        // options. mapNotNull drops any unset ones.
        val props = BASE_PROPS.mapNotNull { key -> System.getProperty(key)?.let { "-D$key=$it" } }
        val log = File.createTempFile("refuse", ".log").apply { deleteOnExit() }
        // Runs JUnitCore on Refuse with this JVM's java binary and class path. Output and errors
        // are merged into the log file.
        val process = ProcessBuilder(listOf(File(System.getProperty("java.home"), "bin/java").path,
            "-cp", System.getProperty("java.class.path")) + props +
            listOf("org.junit.runner.JUnitCore", Refuse::class.java.name))
            .redirectErrorStream(true).redirectOutput(log).start()
        // Waits at most 120 s. The child is forcibly destroyed either way, so a hung run does not
        // outlive the test.
        try {
            assertTrue(process.waitFor(120, TimeUnit.SECONDS))
        } finally {
            process.destroyForcibly()
        }
        val output = log.readText()
        // The hook's line shows the splash was finishing, and exit code 0 matches System.exit(0).
        // The log text serves as the failure message.
        assertTrue(output, output.contains("refused, finishing=true"))
        assertEquals(output, 0, process.exitValue())
    }

    @RunWith(RobolectricTestRunner::class)
    class Refuse {
        @Test
        fun refuse() {
            SPUtils.getInstance().clear()
            val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // The hook is registered before the tap, so it runs as the tap ends the process and
            // records the splash's state at that moment.
            Runtime.getRuntime().addShutdownHook(Thread { println("refused, finishing=${welcome.isFinishing}") })
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
                .findViewById<View>(R.id.tv_refused).performClick()
            fail("拒绝 did not end the process")
        }
    }

    /**
     * The three base URLs plus two build settings, which are forwarded to the child JVM when set.
     */
    companion object {
        private val BASE_PROPS = com.bytedance.android.BASE_URL_SETTINGS +
            listOf("maven.repo.local", "robolectric.usePreinstrumentedJars")
    }
}
