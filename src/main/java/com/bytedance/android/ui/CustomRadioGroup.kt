package com.bytedance.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.bytedance.android.R
import com.bytedance.android.fragment.AuditFragmentAssistant
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentTool
import com.bytedance.android.fragment.AuditMyFragment
import com.bytedance.android.libui.utils.FragmentSwitcher

/**
 * Radio group whose checked button selects which fragment FragmentSwitcher shows; each button id
 * maps to one fragment class.
 */
class CustomRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    companion object {
        private fun onRadioChecked(radioGroup: RadioGroup, checkedId: Int) {
            // rb_not_audit re-shows whatever fragment FragmentSwitcher already reports as current,
            // so that fragment stays on screen.
            if (checkedId == R.id.rb_not_audit) {
                val fragment = FragmentSwitcher.getCurrentFragment()
                if (fragment != null) {
                    FragmentSwitcher.getInstance().switchFragment(
                        fragment::class.java
                    )
                }
            } else if (checkedId == R.id.rb_connect) {
                FragmentSwitcher.getInstance().switchFragment(AuditFragmentHome::class.java)
            } else if (checkedId == R.id.rb_assistant) {
                FragmentSwitcher.getInstance().switchFragment(AuditFragmentAssistant::class.java)
            } else if (checkedId == R.id.rb_tool) {
                FragmentSwitcher.getInstance().switchFragment(AuditFragmentTool::class.java)
            } else if (checkedId == R.id.rb_my) {
                FragmentSwitcher.getInstance().switchFragment(AuditMyFragment::class.java)
            }
        }
    }

    init {
        setOnCheckedChangeListener { group, checkedId ->
            onRadioChecked(group, checkedId)
        }

        // The listener is set first so that check() here fires it; when a current fragment exists,
        // the hidden rb_not_audit is checked and the switch restores that fragment. In the
        // constructor the buttons are not added yet, so there may be no button to hide.
        if (FragmentSwitcher.getCurrentFragment() != null) {
            findViewById<View>(R.id.rb_not_audit)?.visibility = GONE
            check(R.id.rb_not_audit)
        }
    }
}
