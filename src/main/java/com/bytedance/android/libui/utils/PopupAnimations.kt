/*
 * Builds new alpha animations of 200 ms each: one fades from transparent to opaque for showing,
 * and the other reverses it for dismissing.
 */
package com.bytedance.android.libui.utils

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * Fade in and fade out for popups.
 */
object PopupAnimations {

    @JvmStatic
    fun createShowAnimation(): Animation = AlphaAnimation(0f, 1f).apply { duration = 200L }

    @JvmStatic
    fun createDismissAnimation(): Animation = AlphaAnimation(1f, 0f).apply { duration = 200L }
}
