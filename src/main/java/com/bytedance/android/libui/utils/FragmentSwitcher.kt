package com.bytedance.android.libui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment at a time in the main screen's container, keeping one instance per class
 * (tagged with the class name) and hiding the others.
 */
class FragmentSwitcher private constructor() {

    private var fragmentManager: FragmentManager? = null
    private var containerId = 0
    private var currentFragment: Fragment? = null

    /**
     * Called by the main screen before its tab bar is inflated: with no current fragment the bar
     * does not try to restore one while its buttons do not exist yet.
     */
    fun init(fragmentManager: FragmentManager?, containerId: Int) {
        this.fragmentManager = fragmentManager
        this.containerId = containerId
        currentFragment = null
    }

    /**
     * Called when the main screen is destroyed, so its fragment manager is not used again. A newer
     * main screen that has already called init keeps its own.
     */
    fun release(fragmentManager: FragmentManager) {
        if (this.fragmentManager === fragmentManager) {
            init(null, 0)
        }
    }

    fun switchFragment(clazz: Class<out Fragment>) {
        // Before init or after release this does nothing.
        val fm = fragmentManager ?: return
        val transaction = fm.beginTransaction()
        var fragment = fm.findFragmentByTag(clazz.name)
        if (fragment == null) {
            // Needs a public no-argument constructor; tagging with the class name lets the next
            // switch find this instance.
            fragment = clazz.getDeclaredConstructor().newInstance()
            transaction.add(containerId, fragment, clazz.name)
        } else {
            transaction.show(fragment)
        }
        // Every other fragment is hidden, not removed, so each keeps its state.
        fm.fragments.filter { it !== fragment }.forEach { transaction.hide(it) }
        // Run at once: RadioGroup reports one check more than once, and the repeat must find the
        // fragment by its tag instead of adding a second one.
        transaction.commitNow()
        currentFragment = fragment
    }

    companion object {
        /**
         * One process-wide instance; the current manager and fragment live here, not in the
         * activity.
         */
        private val instance = FragmentSwitcher()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getCurrentFragment() = instance.currentFragment
    }
}
