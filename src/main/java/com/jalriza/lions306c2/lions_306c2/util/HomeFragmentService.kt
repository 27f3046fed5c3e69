/*
 * Holds one fragment between onCreate and onDestroy; onDestroy ignores other fragments, and
 * reading fragment while empty throws NullPointerException.
 */
package com.jalriza.lions306c2.lions_306c2.util

import androidx.fragment.app.Fragment

class HomeFragmentService {
    private var _fragment: Fragment? = null

    val fragment: Fragment
        get() = _fragment!!

    fun onCreate(fragment: Fragment) {
        _fragment = fragment
    }

    fun onDestroy(fragment: Fragment) {
        if (_fragment == fragment) {
            _fragment = null
        }
    }
}
