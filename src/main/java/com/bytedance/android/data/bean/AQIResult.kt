package com.bytedance.android.data.bean

import androidx.annotation.Keep

/**
 * Error may still carry data to show alongside the message.
 */
@Keep
sealed class AQIResult {
    /**
     * Loading has no state, so one shared object serves every use.
     */
    object Loading : AQIResult()

    @Keep
    data class Success(val data: AQIData) : AQIResult()

    @Keep
    data class Error(val message: String, val data: AQIData? = null) : AQIResult()
}
