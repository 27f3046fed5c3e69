/*
 * Hosts the app's shell: it binds the bottom bar, the drawer and the toolbar to one NavController,
 * then redraws that shell from each model the ApplicationState emits. The model drives the loading
 * and waiting overlays, the drawer lock, the menu items shown for the member's permission codes,
 * and the header's name and picture. User actions go back to the state as events: a header tap
 * dispatches NavigateEditProfile, and initSession dispatches InitAuth once a network is found. The
 * activity is registered with ActivityService before the navigator is read, and the subscription
 * is disposed before the activity is unregistered.
 */
package com.jalriza.lions306c2.lions_306c2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.syvitor.czutil.ActivityService
import com.jalriza.lions306c2.lions_306c2.state.ApplicationState
import com.jalriza.lions306c2.lions_306c2.state.InitAuth
import com.jalriza.lions306c2.lions_306c2.state.NavigateEditProfile
import com.jalriza.lions306c2.lions_306c2.util.getComponent
import com.jalriza.lions306c2.lions_306c2.util.loadImageBackgroud
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    private var is_in_login_screen: Boolean = false;
    private lateinit var activityService: ActivityService;
    private lateinit var state: ApplicationState;
    private lateinit var disposable: Disposable;
    private val REQUEST_PERMISSIONS = 1234;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(toolbar)

        // Init activity service
        activityService = applicationContext.getComponent().activityService();
        // Registered before the navigator is read below. Navigator.navController looks up the
        // activity held by its ActivityService, and that getter throws while no activity is
        // registered.
        activityService.onCreate(this);

        // Init State
        state = applicationContext.getComponent().applicationState();

        // Init Navigation
        val navController = applicationContext.getComponent().navigator().navController;
        bottom_nav.setupWithNavController(navController);
        navigation_view.setupWithNavController(navController)
        NavigationUI.setupActionBarWithNavController(this, navController, findViewById<DrawerLayout>(R.id.drawer))

        // Observe
        disposable = state.model.subscribe { model ->
            loading_view.visibility = if (model.loading) View.VISIBLE else View.GONE;
            // Each flag is mapped both ways on every emission, so a view hides again as soon as
            // the model clears its flag.
            waiting_view.visibility = if (model.waiting) View.VISIBLE else View.GONE;

            bottom_nav.visibility = if(model.show_bottom_nav) View.VISIBLE else View.GONE;

            flash.visibility = if (model.show_flash) View.VISIBLE else View.GONE;

            toolbarLabel.text = model.toolbar_text;

            // When the drawer is not wanted, it is locked closed and the toolbar is hidden too, so
            // neither the toolbar button nor an edge swipe can open it.
            if (model.show_navigation_drawer) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                toolbar.visibility = View.VISIBLE;
            }
            else {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                toolbar.visibility = View.GONE;
            }

            is_in_login_screen  = model.is_in_login_screen;

            // Each item follows the signed-in member's permissions, so after a log out and a log in
            // as another member the drawer shows only the new member's items.
            val nav_menu: Menu = navigation_view.menu;
            // Each item is tested against its own code with contains, so an item shows only when
            // that exact code is present. An empty permission list hides all six items.
            nav_menu.findItem(R.id.zoneServiceActivityFragment).setVisible(model.permissions.contains(175));
            nav_menu.findItem(R.id.regionServiceActivityFragment).setVisible(model.permissions.contains(176));
            nav_menu.findItem(R.id.cpeServiceActivityFragment).setVisible(model.permissions.contains(177));

            nav_menu.findItem(R.id.zoneAdminActivityFragment).setVisible(model.permissions.contains(179));
            nav_menu.findItem(R.id.regionAdminActivityFragment).setVisible(model.permissions.contains(180));
            nav_menu.findItem(R.id.cpeAdminActivityFragment).setVisible(model.permissions.contains(181));

            // The name and picture are rewritten on every emission, so the header always follows
            // the current model.
            navigation_view.getHeaderView(0).findViewById<TextView>(R.id.drawer_name).text = model.user_name;
            // A model without an image shows the placeholder, not the previous member's picture.
            val drawer_img = navigation_view.getHeaderView(0).findViewById<ImageView>(R.id.drawer_img);
            if (model.image != null)
                drawer_img.loadImageBackgroud(model.image);
            else {
                // Clearing the Glide request first stops an earlier load that is still in flight
                // from finishing later and replacing the placeholder.
                Glide.with(this).clear(drawer_img);
                drawer_img.setImageResource(R.drawable.no_profile_pic);
            }
        }

        // The drawer is closed before the event is dispatched, so it does not stay open over
        // whatever the state shows next.
        navigation_view.getHeaderView(0).setOnClickListener {
            drawer.closeDrawers();
            state.dispactEvent(NavigateEditProfile);
        }



        // Init NavigationBar
        val appBarConfiguration = AppBarConfiguration
            .Builder(
                R.id.post_list_fragment,
                R.id.add_fragment,
                R.id.event_list_fragment
            )
            .setDrawerLayout(drawer)
            .build()
        // The three listed destinations are top level. On them the toolbar shows the drawer icon
        // instead of an Up arrow.
        toolbar.setupWithNavController(navController, appBarConfiguration);

        // This is the first attempt to start the session. The retry button below calls the same
        // path again.
        initSession();

        internet_reload_btn.setOnClickListener {
            initSession();
        }

        askPermissions()
    }

    // When offline, internet_view covers the screen and InitAuth is not sent. The session starts
    // only when a later call, such as one from the retry button, finds a network.
    fun initSession() {
        if (checkForInternet(this)) {
            internet_view.visibility = View.GONE;
            state.dispactEvent(InitAuth);
        } else {
            internet_view.visibility = View.VISIBLE;
        }
    }



    // Judges connectivity from the active network's link type and does not contact any server. On
    // M and later, a network counts when it uses Wi-Fi or cellular transport. Below M, the
    // deprecated NetworkInfo.isConnected is used instead. A missing active network or missing
    // capabilities returns false.
    private fun checkForInternet(context: Context): Boolean {

        // get the connectivity manager service
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // if the android version is equal to M
        // or greater we need to use the
        // NetworkCapabilities to check what type of
        // network has the internet connection
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Returns a Network object corresponding to
            // the currently active default data network.
            val network = connectivityManager.activeNetwork ?: return false

            // Representation of the capabilities of an active network.
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Ethernet and every other transport fall through to else. In those cases initSession
            // shows internet_view.
            when {
                // Indicates this network uses a Wi-Fi transport,
                // or WiFi has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

                // Indicates this network uses a Cellular transport. or
                // Cellular has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

                else -> false
            }
        } else {
            // if the android version is below M
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return networkInfo.isConnected
        }
    }

    override fun onDestroy() {
        // Disposed first, so no later emission touches the views of an activity that is being torn
        // down.
        disposable.dispose()
        super.onDestroy()

        // Cleanup activity service
        activityService.onDestroy(this);
    }

    // Up in the action bar opens the drawer with animation instead of popping the back stack.
    // Returning true marks the event as handled.
    override fun onSupportNavigateUp(): Boolean {
        drawer.openDrawer(navigation_view,true)
        return true;
    }

    // Below M, permissions are granted at install time. ActivityCompat then reports the result
    // without showing a dialog, so the request is made there without checking first.
    fun askPermissions(): Unit {
        // on Marshmallow and newer, only request when not yet granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermission()) {
                requiestPermission()
            }
        }
        else
            requiestPermission();

    }

    fun hasPermission(): Boolean {
        // Both permissions must be granted. If either one is missing, the request asks for the
        // pair together.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    fun requiestPermission() {
        // REQUEST_PERMISSIONS is the request code that Android passes back with the permission
        // result.
        ActivityCompat.requestPermissions(this,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            REQUEST_PERMISSIONS);
    }
}
