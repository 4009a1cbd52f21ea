package com.bytedance.android.libui.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.libui.R
import com.bytedance.android.libui.utils.FragmentSwitcher

/**
 * Main screen: the fragment container and the tab bar (CustomRadioGroup), whose checked button
 * picks the fragment FragmentSwitcher shows; Home is checked first.
 */
class AuditMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Before the layout: the tab bar switches fragments while it inflates, through this
        // activity's fragment manager.
        FragmentSwitcher.getInstance().init(supportFragmentManager, R.id.fragment_container)
        setContentView(R.layout.lib_activity_main)
    }

    /**
     * Released before super, and only if it is this activity's manager: a recreated activity may
     * already have called init with its own.
     */
    override fun onDestroy() {
        FragmentSwitcher.getInstance().release(supportFragmentManager)
        super.onDestroy()
    }
}
