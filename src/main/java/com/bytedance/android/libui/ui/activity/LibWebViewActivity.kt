/*
 * Loads a page chosen by whoever starts it. start packs the URL and title into the Intent extras,
 * and onCreate reads them back to fill the title bar and load the WebView.
 */
package com.bytedance.android.libui.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.libui.R

/**
 * Shows a title and loads a URL in a WebView; back closes it.
 */
class LibWebViewActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        /**
         * JvmStatic makes this callable from Java as a static method; both extras use the keys
         * onCreate reads.
         */
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, LibWebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_activity_web_view)
        findViewById<View>(R.id.back_img).setOnClickListener { finish() }
        // A missing title extra yields null, which leaves the title text empty.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        val webView = findViewById<WebView>(R.id.web_view)
        // Pages the URL leads to open here too, not in a browser.
        webView.webViewClient = WebViewClient()
        // When the url extra is absent, loadUrl gets an empty string instead of null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
