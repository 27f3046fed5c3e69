/*
 * Navigates by looking up the NavController for viewId in whatever activity ActivityService holds
 * at each call, then applying the given directions.
 */
package com.jalriza.lions306c2.lions_306c2.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.syvitor.czutil.ActivityService

class Navigator(
    private val viewId: Int,
    private val activityService: ActivityService
) {
    val navController: NavController get() = activityService.activity.findNavController(viewId)

    fun to(directions: NavDirections) = navController.navigate(directions)
}
