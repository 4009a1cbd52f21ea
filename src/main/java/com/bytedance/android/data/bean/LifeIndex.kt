/*
 * Holds one named life index with a short brief and a longer detail; every field defaults to an
 * empty string.
 */
package com.bytedance.android.data.bean

import androidx.annotation.Keep

@Keep
data class LifeIndex(
    val name: String = "",
    val brief: String = "",
    val detail: String = ""
)
