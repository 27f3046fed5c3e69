/*
 * Robolectric tests of the sign-in session: logging in through the form, starting with a stored
 * session or an unknown token, renewing an expired token after a 401, logging out and signing in
 * as another member, and leaving from the login screen. Each test gets a fresh stub backend from
 * the rule. signIn stores a session before the activity starts, while logIn fills the form of a
 * running activity. The session is read through a new SessionManager on each access, and every
 * step waits on the main looper because server replies arrive on other threads.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.model.ApplicationDatabase
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Log in, the session at start, token refresh, log out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * A getter, not a stored value: each read builds a new SessionManager, so assertions see the
     * session as stored at that moment.
     */
    private val session get() = SessionManager(RuntimeEnvironment.getApplication())

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * isShown is false when the view or any ancestor is hidden, and a missing view counts as not
     * shown.
     */
    private fun MainActivity.shown(id: Int) = findViewById<View>(id)?.isShown == true

    private fun MainActivity.logIn(memberId: String, password: String) {
        // The form appears only after start-up settles, so the fields are filled once the button
        // shows.
        waitFor { shown(R.id.login_btn) }
        findViewById<EditText>(R.id.member_id).setText(memberId)
        findViewById<EditText>(R.id.login_password).setText(password)
        findViewById<View>(R.id.login_btn).performClick()
    }

    /**
     * Gives 0 while the feed list is not in the layout, so waits can compare with > 0.
     */
    private fun MainActivity.feedSize() = findViewById<RecyclerView>(R.id.rv_post_list)?.adapter?.itemCount ?: 0

    private fun MainActivity.drawer() = findViewById<NavigationView>(R.id.navigation_view)

    private fun MainActivity.drawerName() = drawer().getHeaderView(0).findViewById<TextView>(R.id.drawer_name).text.toString()

    private fun MainActivity.drawerItem(id: Int) = drawer().menu.findItem(id).isVisible

    /** What a pull-down on the list ends in: the layout calls its refresh listener. */
    private fun pull(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun logInOpensTheFeedWithTheUsersDrawer() {
        val activity = start()
        activity.logIn("1003", "secret")
        waitFor { activity.feedSize() > 0 && activity.drawerName() == "Chaminda Jayasuriya" }
        assertFalse(activity.shown(R.id.login_btn))
        assertTrue(activity.drawerItem(R.id.zoneServiceActivityFragment) && activity.drawerItem(R.id.zoneAdminActivityFragment))
        assertFalse(activity.drawerItem(R.id.regionServiceActivityFragment) || activity.drawerItem(R.id.cpeAdminActivityFragment))
        // The stored permissions must equal this member's list from the stub, in that order.
        assertEquals(listOf(175, 179), session.permissions)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStaysOnLogin() {
        val activity = start()
        activity.logIn("1003", "wrong")
        // The stub rejects the password with HTTP 401, which the app surfaces as a toast.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("error HTTP 401") == true }
        assertTrue(activity.shown(R.id.login_btn))
        assertFalse(session.isLoggedIn)
    }

    @Test
    fun storedSessionIsRefreshedAtStart() {
        backend.signIn("1004")
        // A stale name and empty lists are stored over the session, so the name, drawer rows and
        // permissions checked below can only come from start-up's refresh.
        session.updateSession("Old name", "old@example.org", listOf(), listOf(), listOf(), null, null, null, null)
        val activity = start()
        waitFor { activity.findViewById<View>(R.id.flash).visibility == View.GONE && activity.drawerName() == "Dilani Ratnayake" }
        assertTrue(activity.drawerItem(R.id.regionServiceActivityFragment) && activity.drawerItem(R.id.regionAdminActivityFragment))
        assertEquals(listOf(176, 180), session.permissions)
        // Opens the same database file the app uses; getAll runs on the io scheduler and is
        // blocked on, because Room refuses queries on the main thread by default.
        val members = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java, "application")
            .build().clubMemberDao()
        waitFor { members.getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.username } == listOf("Dilani Ratnayake", "Hasini Gunawardena") }
    }

    @Test
    fun unknownTokenAtStartOpensLogin() {
        backend.signIn("1001")
        // A token the stub does not know: start must clear it and show login.
        session.updateToken("not-a-token")
        val activity = start()
        waitFor { activity.shown(R.id.login_btn) && !session.isLoggedIn }
        assertNull(session.token)
    }

    @Test
    fun expiredTokenIsRefreshedWhenTheFeedAnswers401() {
        backend.withExpiringTokens {
            val activity = start()
            activity.logIn("1001", "secret")
            waitFor { activity.feedSize() > 0 && activity.drawerName() == "Anura Silva" }
            val expired = session.token
            // a wait in real time (Thread.sleep runs on Robolectric's clock)
            CountDownLatch(1).await(10500, TimeUnit.MILLISECONDS)
            // This pull meets the 401; the test waits for a different stored token and for the
            // flash view to be gone.
            pull(activity.findViewById(R.id.poat_list_refresh))
            waitFor { session.token != expired && activity.findViewById<View>(R.id.flash).visibility == View.GONE }
            // the next pull loads the feed with the new token
            pull(activity.findViewById(R.id.poat_list_refresh))
            waitFor { activity.feedSize() > 0 }
            // Another screen must load with the renewed token too.
            activity.drawer().menu.performIdentifierAction(R.id.announcementListFragment, 0)
            waitFor { (activity.findViewById<RecyclerView>(R.id.announcement_list)?.adapter?.itemCount ?: 0) > 0 }
        }
    }

    @Test
    fun logOutFromTheDrawer() {
        backend.signIn("1002")
        val activity = start()
        waitFor { activity.feedSize() > 0 }
        // performIdentifierAction runs the item's action as a tap on it would.
        activity.drawer().menu.performIdentifierAction(R.id.logoutFragment, 0)
        waitFor { activity.shown(R.id.login_btn) }
        assertFalse(session.isLoggedIn)
        assertNull(session.token)
        assertFalse(activity.shown(R.id.toolbar))
    }

    @Test
    fun anotherMemberAfterLogOutGetsOwnDrawerRowsAndBackStack() {
        backend.signIn("1001")
        val activity = start()
        waitFor { activity.feedSize() > 0 && activity.drawerName() == "Anura Silva" }
        activity.open(R.id.club_admin_activity_list_fragment)
        waitFor { "January board meeting" in activity.rowTitles() }
        val navController = Navigation.findNavController(activity, R.id.navigation_host_fragment)
        // The id of the club list's back stack entry under the first member, compared with the new
        // entry below.
        val previousList = navController.currentBackStackEntry!!.id
        activity.open(R.id.logoutFragment)
        activity.logIn("1007", "secret")
        waitFor { activity.feedSize() > 0 && activity.drawerName() == "Gayan Kumara" }
        val levelItems = listOf(R.id.zoneServiceActivityFragment, R.id.regionServiceActivityFragment, R.id.cpeServiceActivityFragment,
            R.id.zoneAdminActivityFragment, R.id.regionAdminActivityFragment, R.id.cpeAdminActivityFragment)
        // None of the six zone, region or CPE items may carry over from the first member.
        assertFalse(levelItems.any { activity.drawerItem(it) })
        val picture = activity.drawer().getHeaderView(0).findViewById<ImageView>(R.id.drawer_img).drawable
        // The header picture must be the no-profile drawable, not the first member's.
        assertEquals(R.drawable.no_profile_pic, shadowOf(picture).createdFromResId)
        activity.open(R.id.club_admin_activity_list_fragment)
        waitFor { activity.rowTitles() == listOf("Officer training") }
        // a new screen, not the one the drawer saved for the previous member
        assertNotEquals(previousList, navController.currentBackStackEntry!!.id)
        // Back from the list returns to the feed, and back from the feed finishes the activity, so
        // the stack holds only these two screens.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.feedSize() > 0 }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // Finishing the activity leaves the session stored.
        assertTrue(session.isLoggedIn)
    }

    @Test
    fun backOnLoginAsksBeforeLeaving() {
        val activity = start()
        waitFor { activity.shown(R.id.login_btn) }
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Exit the app?", shadowOf(dialog).message.toString())
        // The negative button closes the dialog and the app stays; the positive button on the
        // second back press finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { !dialog.isShowing }
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
    }
}
