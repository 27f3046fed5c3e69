/*
 * Top-level helpers drive the app as a user would. startAs signs in and starts MainActivity.
 * openInfo goes from a drawer item to a list row to the info screen. confirmDialog, pull and
 * outdateToken act on dialogs, the refresh layout and the session. StubBackend.record and
 * outdateToken change the server's state from outside the app, so tests can see whether the app
 * picks up those changes or is refused by them. The tests cover feed paging, refresh and
 * connection errors, the read-only view, approval and rejection at each level, deletion, editing
 * and refused tokens.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.di.ApiModule
import com.jalriza.lions306c2.lions_306c2.util.getComponent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Helpers shared by this file and ServiceActivityListsTest.kt.

/** Signs the member in at the stub and starts the app as a phone does; it opens on the feed. */
fun startAs(backend: StubBackend, member: String): MainActivity {
    backend.signIn(member)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // ?. and ?: 0 keep the wait going while the list or its adapter does not exist yet. The flash
    // view must also be hidden, so callers start on a loaded feed.
    waitFor { (activity.findViewById<RecyclerView>(R.id.rv_post_list)?.adapter?.itemCount ?: 0) > 0 && !activity.shows(R.id.flash) }
    return activity
}

/**
 * Null when the navigation controller has no current destination yet.
 */
fun Activity.destination() = findNavController(R.id.navigation_host_fragment).currentDestination?.id

/** The texts the current screen (the navigation host, without the drawer) shows. */
fun Activity.screen() = visibleTexts(findViewById(R.id.navigation_host_fragment))

/**
 * isShown also needs every ancestor to be visible, so a view inside a hidden panel counts as not
 * shown, and a view that is not found gives false.
 */
fun Activity.shows(id: Int) = findViewById<View>(id)?.isShown == true

/** Opens the drawer, as a swipe from the edge does, and returns the texts it shows. */
fun Activity.openDrawer(): List<String> {
    // Passing false opens the drawer without animation, so one idle of the main looper is enough
    // before its texts are read.
    findViewById<DrawerLayout>(R.id.drawer).openDrawer(GravityCompat.START, false)
    ShadowLooper.idleMainLooper()
    return visibleTexts(findViewById(R.id.navigation_view))
}

/** Taps the drawer item with this title; fails if the open drawer does not show it. */
fun Activity.tapDrawerItem(title: String) {
    assertTrue("drawer shows $title", title in openDrawer())
    // A depth-first search for the first TextView whose text equals the title exactly.
    fun find(v: View): View? = if (v is TextView && v.text.toString() == title) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var item = find(findViewById<NavigationView>(R.id.navigation_view))!!
    // The matching text sits inside the item's row. Walking up to the first ancestor with a click
    // listener taps the row itself, as a finger would.
    while (!item.hasOnClickListeners()) item = item.parent as View
    item.performClick()
}

/** Taps the row of the list that shows this title, once it is there. */
fun Activity.tapRow(listId: Int, title: String) {
    var row: View? = null
    // The list is looked up again on every poll because it may not exist yet. Only children that
    // are laid out are searched, so the row must be on screen.
    waitFor {
        val list = findViewById<RecyclerView>(listId)
        row = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { r -> title in visibleTexts(r) } }
        row != null
    }
    row!!.performClick()
}

/** Presses the positive button of the dialog on top, after typing text into its field if given. */
fun confirmDialog(text: String? = null) {
    // Idling first lets the dialog opened by the preceding click be created. The reason field is
    // touched only when text is given, so dialogs without that field work with null. button1 is
    // the positive button.
    ShadowLooper.idleMainLooper()
    val dialog = ShadowDialog.getLatestDialog()
    text?.let { dialog.findViewById<EditText>(R.id.reject_popup_message).setText(it) }
    dialog.findViewById<Button>(android.R.id.button1).performClick()
}

/** Opens the activity with this title from the drawer's list, on its info screen. */
fun Activity.openInfo(list: String, title: String) {
    tapDrawerItem(list)
    tapRow(R.id.club_service_list, title)
    // Waiting for the title as well keeps a test from reading the previous screen's info while
    // navigation is still pending.
    waitFor { destination() == R.id.serviceActivityInfoFragment && title in screen() }
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Member 1001 (club Lakeside) records activities at the stub, as another phone would. */
fun StubBackend.record(vararg titles: String) {
    // Logs in on its own, apart from the app's session. Each title gets one store call with the
    // same fixed field values.
    val token = post("api/auth/login", JSONObject().put("member_id", "1001").put("password", "secret")).getString("access_token")
    for (title in titles) post("api/v2/service-activity/store", JSONObject().put("title", title)
        .put("chairman_id", 1).put("project_image", 4).put("project_type", 14).put("project_type_value_id", 101)
        .put("project_date", "2025-02-01").put("beneficiaries", 10).put("funds_donated", "100").put("rc_participated", 0)
        .put("qty", 1).put("venue", "Hall").put("project_hours", 2), token)
}

/**
 * The token currently held by the app's session manager.
 */
fun Activity.token() = applicationContext.getComponent().sessionManager().token

/** The token the app holds stops working for good, as when the session is renewed elsewhere. */
fun Activity.outdateToken(backend: StubBackend) {
    // The app is not told about this refresh, so its next request still carries the old token.
    backend.post("api/auth/refresh", JSONObject(), token())
}

/** Pulls the list down with a finger, as a user asks for a refresh. */
fun SwipeRefreshLayout.pull() {
    // One down, five moves of 80 px each to y=410, then up: a 400 px drag down the middle, with
    // every event sharing one timestamp.
    val time = SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) =
        MotionEvent.obtain(time, time, action, width / 2f, y, 0).also { dispatchTouchEvent(it); it.recycle() }
    touch(MotionEvent.ACTION_DOWN, 10f)
    for (step in 1..5) touch(MotionEvent.ACTION_MOVE, 10f + step * 80f)
    touch(MotionEvent.ACTION_UP, 410f)
    // Robolectric draws no frames, so the spinner's settling animation never ends by itself: end it.
    val settled = SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
    (settled.get(this) as Animation.AnimationListener).onAnimationEnd(null)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")   // a phone's screen: Robolectric's default is too short for a feed row
class ServiceActivityInfoTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun theFeedLoadsTheNextPageWhenScrolledToItsEnd() {
        backend.record(*Array(9) { "Recorded activity $it" })   // 16 activities: one more than a page
        val activity = startAs(backend, "1006")
        val feed = activity.findViewById<RecyclerView>(R.id.rv_post_list)
        // The first page holds 15 rows. Scrolling 3000 px at a time until the seeded "School book
        // donation" appears makes the feed load page two, giving 16.
        waitFor { feed.adapter!!.itemCount == 15 }
        waitFor { feed.scrollBy(0, 3000); "School book donation" in visibleTexts(feed) }
        assertEquals(16, feed.adapter!!.itemCount)
    }

    @Test
    fun pullingTheFeedShowsWhatWasRecordedSinceItOpened() {
        val activity = startAs(backend, "1006")
        // Recorded after the feed had loaded, so only the pull below can bring it onto the screen.
        backend.record("Harbour clean-up")
        activity.findViewById<SwipeRefreshLayout>(R.id.poat_list_refresh).pull()
        waitFor { "Harbour clean-up" in activity.screen() }
    }

    @Test
    fun theFeedShowsTheErrorPanelAndStopsSpinningWhenTheServerIsGone() {
        val activity = startAs(backend, "1006")
        // Stops the stub partway through the test, so the pull below meets a connection error.
        backend.after()
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.poat_list_refresh)
        refresh.pull()
        waitFor { activity.shows(R.id.rl_post_list_error) }
        assertTrue(activity.text(R.id.tv_post_list_errors).startsWith("Connection error"))
        // The spinner must stop as well, not only the error panel appear.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aFeedRowOpensTheActivityReadOnlyWithItsImages() {
        val activity = startAs(backend, "1006")
        activity.tapRow(R.id.rv_post_list, "Lake shore clean-up")
        waitFor { activity.destination() == R.id.serviceActivityViewFragment && "Lake Road" in activity.screen() }
        val texts = activity.screen()
        for (shown in listOf("Members and volunteers cleared the lake shore.", "Fathima Nazeer", "Lakeside", "2025-01-18", "500"))
            assertTrue(shown, shown in texts)
        assertTrue("Image Building and Community Service / Community clean-up" in texts)
        // The slider's first child holds one child per image, so a count of 2 means both seeded
        // images are shown.
        assertEquals(2, (activity.findViewById<ImageSlider>(R.id.service_activity_image_slider).getChildAt(0) as ViewGroup).childCount)
        // The read-only view offers neither approval nor deletion.
        assertFalse("Approve (club)" in texts || "Delete" in texts)
    }

    @Test
    fun infoShowsTheApprovalChainAndOnlyTheZoneActionsToTheZoneChairperson() {
        val activity = startAs(backend, "1003")
        activity.openInfo("Zone Service Activities", "Medical clinic")
        assertEquals(listOf("Approved", "Pending", "Pending", "Pending"),
            listOf(R.id.club_approval, R.id.zone_approval, R.id.region_approval, R.id.district_approval).map { activity.text(it) })
        assertEquals("Healthy Nation / Medical camp", activity.text(R.id.project_view_type))
        assertEquals("25000.00", activity.text(R.id.project_view_value))
        // The panels are listed as user, club, zone, region, cpe, so only the third one,
        // zonePanel, is shown to member 1003.
        assertEquals(listOf(false, false, true, false, false),
            listOf(R.id.userPanel, R.id.clubPanel, R.id.zonePanel, R.id.regionPanel, R.id.cpePanel).map { activity.shows(it) })
    }

    @Test
    fun approvingAtEachLevelMovesTheActivityUpTheChain() {
        val activity = startAs(backend, "1001")
        activity.openInfo("Club Service Activities", "Lake shore clean-up")
        val steps = listOf(R.id.clubApprove to R.id.club_approval, R.id.zoneApprove to R.id.zone_approval,
            R.id.regionApprove to R.id.region_approval, R.id.cpeApprove to R.id.district_approval)
        // Member 1001 approves at club, zone, region and cpe in turn. Each step needs its state to
        // read Approved and its button to be gone before the next button is awaited.
        for ((button, state) in steps) {
            waitFor { activity.shows(button) }
            assertEquals("Pending", activity.text(state))
            activity.findViewById<Button>(button).performClick()
            confirmDialog()
            waitFor { activity.text(state) == "Approved" && !activity.shows(button) }
            assertEquals("Successfully approved", ShadowToast.getTextOfLatestToast())
        }
        // After the last approval the creator's panel is hidden as well.
        assertFalse(activity.shows(R.id.userPanel))
    }

    @Test
    fun rejectingAtZoneLevelShowsTheTypedReasonAndSendsTheActivityBackToTheClub() {
        val activity = startAs(backend, "1003")
        activity.openInfo("Zone Service Activities", "Medical clinic")
        activity.findViewById<Button>(R.id.zoneReject).performClick()
        confirmDialog("Please add the patient count.")
        waitFor { activity.shows(R.id.rejectMessage) }
        assertEquals("Reason for rejection: Please add the patient count.", activity.text(R.id.rejectMessage))
        assertEquals("Successfully rejected", ShadowToast.getTextOfLatestToast())
        // The zone rejection sends the activity back, so club approval reads Pending again and the
        // zone panel is gone.
        assertEquals("Pending", activity.text(R.id.club_approval))
        assertFalse(activity.shows(R.id.zonePanel))
    }

    @Test
    fun turningThePhoneWithTheReasonDialogOpenClosesItAndRejectingAgainWorks() {
        backend.signIn("1003")
        // Keeps the controller instead of using startAs, because recreate() needs it to turn the
        // phone. The wait repeats startAs's condition.
        val phone = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { (phone.get().findViewById<RecyclerView>(R.id.rv_post_list)?.adapter?.itemCount ?: 0) > 0 && !phone.get().shows(R.id.flash) }
        phone.get().openInfo("Zone Service Activities", "Medical clinic")
        phone.get().findViewById<Button>(R.id.zoneReject).performClick()
        ShadowLooper.idleMainLooper()
        val activity = phone.recreate().get()
        waitFor { "Medical clinic" in activity.screen() && activity.shows(R.id.zonePanel) }
        // After recreation the old reason dialog is not showing, and a new reject on the recreated
        // activity goes through.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        activity.findViewById<Button>(R.id.zoneReject).performClick()
        confirmDialog("Please add the patient count.")
        waitFor { activity.shows(R.id.rejectMessage) }
    }

    @Test
    fun anEmptyReasonAtRegionLevelIsSentAsIsAndTheServersReasonShown() {
        val activity = startAs(backend, "1004")
        activity.openInfo("Region Service Activities", "Tree planting day")
        // Member 1004 sees only the region panel of the three.
        assertEquals(listOf(false, true, false),
            listOf(R.id.zonePanel, R.id.regionPanel, R.id.cpePanel).map { activity.shows(it) })
        activity.findViewById<Button>(R.id.regionReject).performClick()
        confirmDialog("")
        waitFor { activity.shows(R.id.rejectMessage) }
        assertEquals("Reason for rejection: Rejected at region level.", activity.text(R.id.rejectMessage))
    }

    @Test
    fun anActivityFetchedByItsIdIsThatActivity() {
        // Builds the API service from ApiModule outside the app. blockingGet waits on the test
        // thread for the single reply.
        val service = ApiModule.serviceActivityService(ApiModule.retrofit(ApiModule.okHttpClient()))
        val reply = service.getServiceActivity(2, "bearer ${backend.tokenOf("1001")}").blockingGet()
        assertEquals(listOf(2, "Free eye camp"), reply.body()!!.let { listOf(it.id, it.title) })
    }

    @Test
    fun theCreatorDeletesAPendingActivityAndReturnsToTheListWithoutIt() {
        val activity = startAs(backend, "1006")
        activity.openInfo("Club Service Activities", "Lake shore clean-up")
        // As the creator of a pending activity, 1006 sees the user panel but not the club panel.
        assertEquals(listOf(true, false), listOf(R.id.userPanel, R.id.clubPanel).map { activity.shows(it) })
        activity.findViewById<Button>(R.id.userDelete).performClick()
        confirmDialog()
        // The wait also needs another row, "Free eye camp", so the list has loaded again before
        // the deleted title is checked as missing.
        waitFor { activity.destination() == R.id.club_service_activity_list_fragment && "Free eye camp" in activity.screen() }
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast())
        assertFalse("Lake shore clean-up" in activity.screen())
    }

    @Test
    fun aClubMemberWhoNeitherRecordedNorApprovesSeesNoActions() {
        val activity = startAs(backend, "1010")
        activity.openInfo("Club Service Activities", "Lake shore clean-up")
        // None of the five action panels is shown.
        assertEquals(listOf(false, false, false, false, false),
            listOf(R.id.userPanel, R.id.clubPanel, R.id.zonePanel, R.id.regionPanel, R.id.cpePanel).map { activity.shows(it) })
    }

    @Test
    fun theEditButtonOpensTheEditScreen() {
        val activity = startAs(backend, "1006")
        activity.openInfo("Club Service Activities", "Lake shore clean-up")
        activity.findViewById<Button>(R.id.userEdit).performClick()
        // Both the destination and the toolbar label must switch before the wait ends.
        waitFor { activity.destination() == R.id.serviceActivityEditFragment && activity.text(R.id.toolbarLabel) == "Edit Service Activity" }
    }

    @Test
    fun aRefusedTokenOnApprovingEndsTheSessionWithoutLeavingTheScreenBlocked() {
        val activity = startAs(backend, "1003")
        activity.openInfo("Zone Service Activities", "Medical clinic")
        activity.outdateToken(backend)
        activity.findViewById<Button>(R.id.zoneApprove).performClick()
        confirmDialog()
        // The refusal leads to the login screen, and the waiting view must not be left on screen.
        waitFor { activity.shows(R.id.login_btn) }
        assertFalse(activity.shows(R.id.waiting_view))
    }

    @Test
    fun aRefusedTokenOnTheReadOnlyViewEndsTheSession() {
        val activity = startAs(backend, "1006")
        activity.outdateToken(backend)
        activity.tapRow(R.id.rv_post_list, "Lake shore clean-up")
        // A refused token on the read-only view also ends at the login screen.
        waitFor { activity.shows(R.id.login_btn) }
    }
}
