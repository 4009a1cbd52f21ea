/*
 * Shows a static screen explaining AQI levels; launch() opens it from any Context, and init() sets
 * an immersive status bar and lets the back image close the page.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import com.bytedance.android.databinding.AuditActivityAqiMeaningBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * AQI等级说明页面
 */
class AuditAQIMeaningActivity : BaseActivity<AuditActivityAqiMeaningBinding>() {

    companion object {
        fun launch(context: Context) =
            context.startActivity(Intent(context, AuditAQIMeaningActivity::class.java))
    }

    override fun getVB() = AuditActivityAqiMeaningBinding.inflate(layoutInflater)

    override fun init() {
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener {
            finish()
        }
    }
}
