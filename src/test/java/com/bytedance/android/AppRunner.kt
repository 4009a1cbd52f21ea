/*
 * Drives the launcher under Robolectric and prints the visible text of each screen it reaches. It
 * builds WelcomeActivity and taps consent on the latest popup if one is showing. It then advances
 * the main looper four seconds and builds whatever activity the splash started. printTexts walks
 * each view tree depth first.
 */
package com.bytedance.android

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.app.ui.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start: with the stub server up (StubServerListener), Robolectric creates the real App and
 * launches the launcher activity, and this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {

    @Test
    fun start() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        println("== ${welcome.javaClass.simpleName}")
        printTexts(welcome.window.decorView)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        if (popup != null) {
            println("== popup")
            printTexts(popup.contentView)
            popup.contentView.findViewById<View>(com.zhinengtianqiyubao.zntqyb.R.id.tv_consent).performClick()
        }
        // Four seconds of looper time let the splash's delayed steps run. If they started no
        // activity, start returns early and prints only the splash.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val next = shadowOf(welcome).nextStartedActivity ?: return
        // The started intent names its target only by class name. The class is therefore loaded
        // reflectively and built with that same intent, so its extras reach the activity.
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        // A condition that is already true still makes waitFor idle the main looper once. Work the
        // new activity posted, such as stub-server answers, runs before printing.
        waitFor { true }
        println("== ${main.javaClass.simpleName}")
        printTexts(main.window.decorView)
    }

    private fun printTexts(view: View) {
        // A hidden view prunes its whole subtree, so text inside gone or invisible containers is
        // not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
