/*
 * Checks tab switching on the main screen and the pages reached from the My tab, with shared
 * preferences cleared before each test. The shown fragment is the single one that is both unhidden
 * and attached to the fragment container, and it is read after a tab click and an idle of the main
 * looper. Pages opened from My are followed by reading the next started intent and building that
 * activity from it. The cache tests write zero-filled files into the cache directory and check the
 * size text on the cancel-account page.
 */
package com.bytedance.android.libui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.R
import com.bytedance.android.fragment.AuditFragmentAssistant
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentTool
import com.bytedance.android.fragment.AuditMyFragment
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.libui.ui.activity.CancelAccountActivity
import com.bytedance.android.libui.ui.activity.LibAboutUsActivity
import com.bytedance.android.libui.ui.activity.LibHelpAndFeedbackActivity
import com.bytedance.android.ui.CustomRadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun clearPrefs() = SPUtils.getInstance().clear()

    private fun AuditMainActivity.shown(): Fragment {
        val container = findViewById<ViewGroup>(R.id.fragment_container)
        // single fails when no fragment, or more than one, is visible in the container, so it also
        // checks that tabs hide each other rather than overlap.
        return supportFragmentManager.fragments.single { !it.isHidden && it.view?.parent === container }
    }

    private fun AuditMainActivity.tab(id: Int): Fragment {
        findViewById<View>(id).performClick()
        // Idling runs the posted fragment transaction, so the switch is done before shown() looks.
        shadowOf(Looper.getMainLooper()).idle()
        return shown()
    }

    /**
     * Robolectric records started activities instead of launching them, and each call returns the
     * next recorded one.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun <T : Activity> open(cls: Class<T>): T {
        val intent = started()
        assertEquals(cls.name, intent.component!!.className)
        // Building from the recorded intent passes on any extras the caller set.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Home first, each tab shows its fragment (one instance each), and a second main screen works. */
    @Test
    fun tabsSwitchFragmentsAndMainScreenReopens() {
        val first = Robolectric.buildActivity(AuditMainActivity::class.java).setup()
        val tabs = listOf(
            R.id.rb_assistant to AuditFragmentAssistant::class.java,
            R.id.rb_tool to AuditFragmentTool::class.java,
            R.id.rb_my to AuditMyFragment::class.java,
            R.id.rb_connect to AuditFragmentHome::class.java
        )
        with(first.get()) {
            assertEquals(AuditFragmentHome::class.java, shown().javaClass)
            tabs.forEach { (id, cls) -> assertEquals(cls, tab(id).javaClass) }
            // Four fragments with views after visiting Home twice means each tab made one fragment
            // and reused it.
            assertEquals(4, supportFragmentManager.fragments.count { it.view != null })
        }
        // Leaving and opening again: as on a device, the new screen is created before the old one's onDestroy.
        first.get().finish()
        val second = Robolectric.buildActivity(AuditMainActivity::class.java).setup()
        first.pause().stop().destroy()
        with(second.get()) {
            assertEquals(AuditFragmentHome::class.java, shown().javaClass)
            tabs.forEach { (id, cls) -> assertEquals(cls, tab(id).javaClass) }
        }
    }

    /** A tab bar made while a tab is shown checks the hidden button, and that tab stays. */
    @Test
    fun tabBarMadeWhileATabIsShownKeepsThatTab() {
        val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()
        main.tab(R.id.rb_assistant)
        // A freshly built tab bar reports rb_not_audit as checked while Assistant is shown.
        assertEquals(R.id.rb_not_audit, CustomRadioGroup(main).checkedRadioButtonId)
        assertEquals(AuditFragmentAssistant::class.java, main.shown().javaClass)
    }

    /** My tab: about us (name, version, way to cancel account), help page, ICP link. */
    @Test
    fun myTabOpensAboutUsHelpAndIcp() {
        val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()
        val my = main.tab(R.id.rb_my).requireView()

        my.findViewById<View>(R.id.about_us_layout).performClick()
        val about = open(LibAboutUsActivity::class.java)
        val texts = mutableListOf<String>()
        // Recurses through nested groups and collects the text of every TextView.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(about.window.decorView)
        // The collected texts serve as the failure message, so a miss shows what the page held.
        assertTrue(texts.toString(), "智能天气预报" in texts && "版本 1.0.0" in texts)
        about.findViewById<View>(R.id.tv_cancel_account).performClick()
        open(CancelAccountActivity::class.java)
        about.findViewById<View>(R.id.back_img).performClick()
        // back_img finishes the page instead of opening another one.
        assertTrue(about.isFinishing)

        my.findViewById<View>(R.id.help_and_feedback_layout).performClick()
        val help = open(LibHelpAndFeedbackActivity::class.java)
        help.findViewById<View>(R.id.back_img).performClick()
        assertTrue(help.isFinishing)

        my.findViewById<View>(R.id.go_ICP).performClick()
        // The ICP item starts an ACTION_VIEW intent rather than an activity of the app.
        val icp = started()
        assertEquals(Intent.ACTION_VIEW, icp.action)
        assertEquals(Uri.parse("https://beian.miit.gov.cn/"), icp.data)
    }

    /**
     * Writes a zero-filled file of the given size into the cache directory, named c followed by
     * the size.
     */
    private fun cacheFile(bytes: Int) =
        File(RuntimeEnvironment.getApplication().cacheDir, "c$bytes").apply { writeBytes(ByteArray(bytes)) }

    private fun CancelAccountActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The cache size is shown, 清理 clears it, 注销 stores logged_out and says so. */
    @Test
    fun cancelAccountClearsCacheAndLogsOut() {
        val file = cacheFile(3000)
        val page = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        assertEquals("3MB", page.text(R.id.cache_size))
        // After clean, the file is gone, the size reads 0MB and the button text changes to 已清理.
        page.findViewById<View>(R.id.clean).performClick()
        assertFalse(file.exists())
        assertEquals("0MB", page.text(R.id.cache_size))
        assertEquals("已清理", page.text(R.id.clean))

        page.findViewById<View>(R.id.cancel_account).performClick()
        // The flag is stored under CancelAccountActivity.LOGGED_OUT in the default SPUtils
        // instance that clearPrefs empties.
        assertTrue(SPUtils.getInstance().getBoolean(CancelAccountActivity.LOGGED_OUT))
        assertEquals("已注销", ShadowToast.getTextOfLatestToast())
    }

    /** The size rule: under 1 KB still counts (and is cleared); above 1024 KB it reads MB to a tenth. */
    @Test
    fun cacheSizeSmallAndLarge() {
        val small = cacheFile(100)
        val page = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        assertEquals("1MB", page.text(R.id.cache_size))
        page.findViewById<View>(R.id.clean).performClick()
        assertFalse(small.exists())
        assertEquals("已清理", page.text(R.id.clean))

        // 1536 * 1024 bytes is 1536 KB; 1536 / 1024 = 1.5, so the page reads 1.5MB.
        cacheFile(1536 * 1024)
        // A new page is built to read the size with the new file in place.
        val big = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        assertEquals("1.5MB", big.text(R.id.cache_size))
    }
}
