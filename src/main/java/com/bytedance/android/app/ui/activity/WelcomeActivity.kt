/*
 * Splash screen that fills a progress bar from 0 to 100 over two seconds, then opens
 * AuditMainActivity and finishes itself. If the stored policy flag is true, init() starts at once;
 * otherwise the AgreementPopup callback starts it. The animator is kept in a field so that a
 * restart and onDestroy can detach it.
 */
package com.bytedance.android.app.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.app.databinding.ActivityWelcomeBinding
import com.bytedance.android.app.ui.AgreementPopup
import com.bytedance.android.libui.ui.activity.AuditMainActivity
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.TimeUnit

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    private var objectAnimator: ObjectAnimator? = null

    override fun getVB() = ActivityWelcomeBinding.inflate(layoutInflater)

    /**
     * Called from onAnimationEnd; finishing after the start request keeps the splash screen off
     * the back stack.
     */
    private fun openActivity() {
        openActivity(mActivity, AuditMainActivity::class.java)
        mActivity.finish()
    }

    private fun start() {
        startProgress()
    }

    private fun startProgress() {
        // Drops any previous animator before a new one is built, so only the latest one is
        // referenced; its listener goes first, since cancel() also ends it.
        objectAnimator?.removeAllListeners()
        objectAnimator?.cancel()
        binding.progressBar.progress = 0
        objectAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100)
        objectAnimator?.duration = TimeUnit.SECONDS.toMillis(2L)
        // Accelerate-decelerate fills the bar slowly at both ends and fastest in the middle.
        objectAnimator?.interpolator = AccelerateDecelerateInterpolator()
        objectAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                openActivity()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        objectAnimator?.start()
    }

    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        if (SPUtils.getInstance().getBoolean("sp_is_agree_policy",false)) {
            start()
        } else {
            // The callback starts progress now and again one second later; the delayed call resets
            // the bar to 0, so navigation comes from the second run.
            AgreementPopup(mActivity) {
                Handler(Looper.getMainLooper()).postDelayed({
                    start()
                }, 1000L)
                start()
            }.show()
        }
        overridePendingTransition(0,0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without the listener, a still-running animation can no longer open the next screen after
        // this activity is destroyed.
        objectAnimator?.removeAllListeners()
    }

}
