/*
 * Base for popups that take their layout from subclasses. Each one is centered, uses shared show
 * and dismiss animations, and cannot be closed by an outside tap or the back key, so a subclass
 * must dismiss it in code.
 */
package com.bytedance.android.app.ui.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.animation.Animation;

import com.bytedance.android.libui.utils.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePopup extends BasePopupWindow {
    public Activity mActivity;

    public BasePopup(Activity context) {
        super(context);
        this.mActivity = context;
        // getLayoutId runs during super construction, before subclass fields are assigned, so it
        // must not depend on them.
        setContentView(getLayoutId());
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    protected abstract int getLayoutId();

    @Override
    protected Animation onCreateDismissAnimation() {
        return PopupAnimations.createDismissAnimation();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return PopupAnimations.createShowAnimation();
    }

    public void show() {
        showPopupWindow();
    }
}
