/*
 * Forwards each edit of the search field to the activity: after every change, the trimmed text
 * sets ivSearch visibility and drives searchLocations, which refilters the list.
 */
package com.bytedance.android.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bytedance.android.databinding.AuditActivitySelectCityBinding

class SearchTextWatcher(private val binding: AuditActivitySelectCityBinding, private val activity: AuditLocationSelectActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val query = s.toString().trim()
        // ivSearch shows only while the trimmed text is non-empty.
        binding.ivSearch.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
        activity.searchLocations(query)
    }
}
