package com.syvitor.czutil

import android.app.Activity

class ActivityService {
    private var _activity: Activity? = null;

    val activity: Activity
        get()  {
            return _activity!!;
        }

    // Should be called in every Activity onCreate
    fun onCreate(activity: Activity) {
        _activity = activity;
    }

    // Should be called in every Activity onDestroy
    fun onDestroy(activity: Activity) {
        // Clears only when the leaving activity is the registered one, since a newer activity may
        // already have replaced it.
        if (_activity == activity) {
            _activity = null;
        }
    }
}
