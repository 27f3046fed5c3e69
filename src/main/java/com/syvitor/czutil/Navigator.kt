/*
 * Navigates through the NavController found under viewId in ActivityService's current activity.
 * The controller is looked up again on every access.
 */
package com.syvitor.czutil

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

class Navigator(private val viewId: Int, private val activityService: ActivityService) {

    val navController : NavController
        get() = activityService.activity.findNavController(viewId)

    fun to(directions: NavDirections)  {
        navController.navigate(directions);
    }
}
