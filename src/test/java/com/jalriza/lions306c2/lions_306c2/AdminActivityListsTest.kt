/*
 * These tests open each level's admin activity list from the navigation drawer as members 1002 to
 * 1005. They check the rows in order and the toolbar title, and for the club list also each row's
 * status text. Other tests check that the drawer hides levels without their permission, that
 * scrolling to the end loads a further page, that an approved activity leaves the zone list, and
 * that an expired token is renewed without breaking the list. The top-level helpers are shared
 * with the view tests. tapRow ends on the view screen, so any steps after it act there.
 */
package com.jalriza.lions306c2.lions_306c2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The administration activity lists of the four levels. */
@RunWith(RobolectricTestRunner::class)
class AdminActivityListsTest {
    @get:Rule
    val backend = StubBackend()

    /** Opens the list from the drawer, checks its rows and title, and taps the first row. */
    private fun opensFromTheDrawer(
        member: String, item: Int, toolbar: String, titles: List<String>, check: (MainActivity) -> Unit = {}
    ) {
        // Each call starts a fresh app. check runs after the rows match and before the first row
        // is tapped, so it still sees the list screen.
        val app = launchAs(backend, member).get()
        app.open(item)
        // The comparison is exact and in order, over the rows laid out as children only, so one
        // extra or missing row keeps the wait going.
        waitFor { app.rowTitles() == titles }
        assertEquals(toolbar, app.text(R.id.toolbarLabel))
        check(app)
        app.tapRow(titles[0])
    }

    @Test
    fun clubListShowsTheClubsActivitiesWithTheFirstPendingLevel() = opensFromTheDrawer("1002",
        R.id.club_admin_activity_list_fragment, "Club Administration Activity",
        listOf("January board meeting", "Three new members inducted")
    ) { app ->
        assertEquals(listOf("Pending club secretary approval", "Pending zone chairperson approval"),
            app.rows().map { it.findViewById<TextView>(R.id.status).text.toString() })
    }

    @Test
    fun zoneListShowsWhatAwaitsTheZone() = opensFromTheDrawer("1003", R.id.zoneAdminActivityFragment,
        "Zone Administration Activity", listOf("Three new members inducted"))

    @Test
    fun regionListShowsWhatAwaitsTheRegion() = opensFromTheDrawer("1004", R.id.regionAdminActivityFragment,
        "Region Administration Activity", listOf("Officer training"))

    @Test
    fun cpeListShowsWhatAwaitsTheCpe() = opensFromTheDrawer("1005", R.id.cpeAdminActivityFragment,
        "CPE Administration Activity", listOf("District convention"))

    @Test
    fun levelItemsStayHiddenWithoutTheirPermission() {
        // The wait for the zone item first ensures that the menu has been set up. Otherwise the
        // two hidden checks below could pass before any visibility was applied.
        val menu = launchAs(backend, "1003").get().findViewById<NavigationView>(R.id.navigation_view).menu
        waitFor { menu.findItem(R.id.zoneAdminActivityFragment).isVisible }
        assertFalse(menu.findItem(R.id.regionAdminActivityFragment).isVisible)
        assertFalse(menu.findItem(R.id.cpeAdminActivityFragment).isVisible)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val token = backend.signIn("1006").getString("access_token")
        // Member 1006 stores 16 activities directly at the server. Added to the club's 2 seeded
        // activities, they make 18, so the list first shows a page of 16 and the next page adds 2.
        repeat(16) {
            backend.post("api/v2/admin-activity/store", JSONObject().put("title", "Meeting $it").put("type", 27)
                .put("admin_type_value_id", 206).put("date", "2025-02-01"), token)
        }
        val app = launchAs(backend, "1006").get()
        app.open(R.id.club_admin_activity_list_fragment)
        waitFor { app.rowTitles().isNotEmpty() }
        val list = app.findViewById<RecyclerView>(R.id.list)
        // itemCount is the adapter's count, not the rows laid out, so this checks the whole first
        // page.
        waitFor { list.adapter!!.itemCount == 16 }
        // Bringing position 15, the last item of the first page, into view makes the list load the
        // next page.
        list.scrollToPosition(15)
        waitFor { list.adapter!!.itemCount == 18 }
    }

    @Test
    fun zoneListIsEmptyOnceItsLastActivityIsApproved() {
        val app = launchAs(backend, "1003").get()
        app.open(R.id.zoneAdminActivityFragment)
        app.tapRow("Three new members inducted")
        app.findViewById<View>(R.id.zoneApprove).performClick()
        confirm()
        waitFor { app.text(R.id.zone_approval) == "Approved" }
        // Going back reloads the zone list. Its last activity is now approved, so the list has no
        // rows and its noData view shows.
        app.onBackPressedDispatcher.onBackPressed()
        waitFor { app.findViewById<View>(R.id.noData)?.isShown == true }
        assertTrue(app.rowTitles().isEmpty())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndLeavesTheListUsable() {
        // The wait further down must outlast the tokens that the stub issues inside this block, so
        // that the next reload gets a 401.
        backend.withExpiringTokens {
            // The stub has no sign-in here, so the app opens at the login screen and the test
            // signs in through its form.
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val app = controller.get()
            waitFor { app.findViewById<View>(R.id.login_btn)?.isShown == true }
            app.findViewById<EditText>(R.id.member_id).setText("1002")
            app.findViewById<EditText>(R.id.login_password).setText("secret")
            app.findViewById<View>(R.id.login_btn).performClick()
            // The flash view no longer showing, together with a stored session, marks the login as
            // complete.
            waitFor { app.findViewById<View>(R.id.flash).visibility != View.VISIBLE && SessionManager(app).isLoggedIn }
            app.open(R.id.club_admin_activity_list_fragment)
            waitFor { app.rowTitles().size == 2 }
            // The token from before it expires is kept so the wait below can tell that a new one
            // has been stored.
            val expired = SessionManager(app).token
            // a wait in real time (Thread.sleep runs on Robolectric's clock)
            CountDownLatch(1).await(10500, TimeUnit.MILLISECONDS)
            // coming back to the screen reloads it: 401, then the token is refreshed
            controller.pause().resume()
            // A changed token with the flash view not up shows the refresh succeeded during the
            // reload.
            waitFor { SessionManager(app).token != expired && app.findViewById<View>(R.id.flash).visibility != View.VISIBLE }
            // The list's placeholder must not be left showing after the refresh.
            assertFalse(app.findViewById<View>(R.id.placeholder).isShown)
            // A second reload with the new token brings the two rows back.
            controller.pause().resume()
            waitFor { app.rowTitles().size == 2 }
        }
    }
}

/** Signs in as [member] at the stub, starts the app as a phone would and waits for its first screen. */
internal fun launchAs(backend: StubBackend, member: String): ActivityController<MainActivity> {
    // The sign-in result is dropped here; tests that need the token call signIn themselves.
    backend.signIn(member)
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Any visibility other than VISIBLE on the flash view, INVISIBLE or GONE, marks the first
    // screen as ready.
    waitFor { controller.get().findViewById<View>(R.id.flash).visibility != View.VISIBLE }
    return controller
}

/** Picks a drawer item. */
internal fun MainActivity.open(item: Int) {
    // performIdentifierAction runs the item as a tap would, with flags 0, without the drawer being
    // opened.
    findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
}

/**
 * Only the child views the RecyclerView has laid out are listed, not all adapter items. With no
 * list on screen the result is an empty list.
 */
internal fun MainActivity.rows(): List<View> =
    findViewById<RecyclerView>(R.id.list)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

internal fun MainActivity.rowTitles() = rows().map { it.findViewById<TextView>(R.id.title).text.toString() }

/** Taps the list row of that title and waits for the admin activity view to show it. */
internal fun MainActivity.tapRow(title: String) {
    // scrolls down as a user would until the row is on screen
    waitFor { title in rowTitles() || findViewById<RecyclerView>(R.id.list)?.scrollBy(0, 100).let { false } }
    // first would throw if the row were missing, but the wait above ended only once the title was
    // among the laid-out rows.
    rows().first { it.findViewById<TextView>(R.id.title).text.toString() == title }.performClick()
    // takeIf on isShown skips a view screen that is hidden or not yet shown, so the wait ends only
    // when the shown screen has this title.
    waitFor { findViewById<TextView>(R.id.project_view_title)?.takeIf { it.isShown }?.text?.toString() == title }
}

/** Presses the positive button of the dialog on screen. */
internal fun confirm() {
    // Both the AndroidX and the platform AlertDialog classes are handled, and the positive button
    // of whichever one is latest gets pressed. Any other latest dialog, or none, fails the test
    // with the dialog in its message.
    when (val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        is android.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        else -> error("no dialog: $dialog")
    }.performClick()
}
