package com.bytedance.android.libui.utils

/**
 * The app id the app starts the SDK with.
 */
object SdkConfig {
    /**
     * Starts empty and must be assigned before the SDK is started.
     */
    var appId: String = ""
}
