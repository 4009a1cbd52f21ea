/*
 * Static help screen: onCreate sets the layout and wires the back button to finish, returning to
 * the previous screen.
 */
package com.bytedance.android.libui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.libui.R

/**
 * A plain help page; back closes it.
 */
class LibHelpAndFeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_activity_help_and_feedback)
        findViewById<View>(R.id.back_img).setOnClickListener { finish() }
    }
}
