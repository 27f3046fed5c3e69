/*
 * Kept generated source: the view accessors that the kotlin-android-extensions plugin makes for
 * layout activity_main (the plugin cannot run with this build's libraries). Only the ids that
 * the code uses.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.R

val Activity.drawer: DrawerLayout get() = findViewById(R.id.drawer)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbarLabel: TextView get() = findViewById(R.id.toolbarLabel)
val Activity.bottom_nav: BottomNavigationView get() = findViewById(R.id.bottom_nav)
val Activity.navigation_view: NavigationView get() = findViewById(R.id.navigation_view)
val Activity.loading_view: View get() = findViewById(R.id.loading_view)
val Activity.waiting_view: View get() = findViewById(R.id.waiting_view)
val Activity.flash: View get() = findViewById(R.id.flash)
val Activity.internet_view: View get() = findViewById(R.id.internet_view)
val Activity.internet_reload_btn: Button get() = findViewById(R.id.internet_reload_btn)
