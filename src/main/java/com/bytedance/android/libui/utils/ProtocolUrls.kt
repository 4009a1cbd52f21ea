package com.bytedance.android.libui.utils

import android.content.Context

/**
 * Holds the user-agreement and privacy-policy URLs once they are fetched (ProtocolHandler fills
 * them).
 */
class ProtocolUrls {

    var userProtocolUrl: String? = null

    var privacyProtocolUrl: String? = null

    /**
     * The fetched URL, or "" while it is not fetched yet.
     */
    fun getUserProtocolUrl(context: Context): String = userProtocolUrl ?: ""

    /**
     * Same rule as above: "" until ProtocolHandler has stored a URL.
     */
    fun getPrivacyProtocolUrl(context: Context): String = privacyProtocolUrl ?: ""

    companion object {
        /**
         * JvmField lets Java read ProtocolUrls.instance as a plain field.
         */
        @JvmField
        val instance = ProtocolUrls()
    }
}
