/*
 * Marks which of the three location groups a list belongs to.
 */
package com.bytedance.android.utils

import androidx.annotation.Keep

@Keep
enum class LocationGroupType {
    POPULAR,
    PROVINCE,
    OTHER
}
