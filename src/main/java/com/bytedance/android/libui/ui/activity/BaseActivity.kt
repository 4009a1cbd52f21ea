package com.bytedance.android.libui.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the root of the binding from getVB(); init() runs once it is set.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    lateinit var mActivity: Activity

    abstract fun getVB(): VB

    abstract fun init()

    fun openActivity(activity: Activity, clazz: Class<*>) {
        activity.startActivity(Intent(activity, clazz))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        binding = getVB()
        setContentView(binding.root)
        // init runs after the content is set, so subclasses can reach their views through binding.
        init()
    }
}
