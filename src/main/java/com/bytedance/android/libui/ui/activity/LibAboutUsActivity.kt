/*
 * Built once in onCreate: back finishes the screen, the version line is read from the package
 * manager, and the cancel-account entry starts CancelAccountActivity on top.
 */
package com.bytedance.android.libui.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.libui.R

/**
 * App name and version, and the way to the cancel-account / clear-cache page.
 */
class LibAboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_activity_about_us)
        findViewById<View>(R.id.back_img).setOnClickListener { finish() }
        // Reads the versionName of this app's own package, so versionName 1.2.0 shows as "版本
        // 1.2.0".
        findViewById<TextView>(R.id.tv_version).text =
            "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<View>(R.id.tv_cancel_account).setOnClickListener {
            startActivity(Intent(this, CancelAccountActivity::class.java))
        }
    }
}
