/*
 * Robolectric tests of the club, zone, region and CPE service activity lists, each run against a
 * fresh stub backend. Each test signs in as one member, checks which level lists the drawer
 * offers, then opens a list and collects its row texts by scrolling. From there tests open a row's
 * info screen, page to the end, pull to refresh, approve the last awaiting activity, stop the
 * server, or let a token expire in real time. Every step waits on the main looper, because replies
 * arrive on other threads.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.jalriza.lions306c2.lions_306c2.util.formatTimeAgo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The club, zone, region and cpe service activity lists; helpers in ServiceActivityInfoTest.kt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ServiceActivityListsTest {
    /**
     * JUnit calls the rule's before and after around each test, so each test starts from the seed
     * data; a test may also call after itself to stop the server early.
     */
    @get:Rule
    val backend = StubBackend()

    /**
     * Order matters: tests map these titles to drawer membership and compare the result with a
     * zone, region, CPE list of booleans, so listOf(false, true, false) means only the region list
     * is offered.
     */
    private val levelLists = listOf("Zone Service Activities", "Region Service Activities", "CPE Service Activities")

    /** Opens the drawer's list and returns the texts of all its rows, scrolling down through them and back. */
    private fun Activity.openList(title: String, firstRow: String): List<String> {
        tapDrawerItem(title)
        // The list may not exist yet, so a null view makes the check false through == true instead
        // of failing.
        waitFor { findViewById<RecyclerView>(R.id.club_service_list)?.let { firstRow in visibleTexts(it) } == true }
        val list = findViewById<RecyclerView>(R.id.club_service_list)
        val texts = visibleTexts(list).toMutableList()
        // Scrolling by half a height lets a row cut by the bottom edge be read whole on the next
        // pass, so a row can appear more than once and callers only test membership. Idling the
        // looper after each scroll gives the RecyclerView its layout pass before the texts are
        // read.
        while (list.canScrollVertically(1)) { list.scrollBy(0, list.height / 2); ShadowLooper.idleMainLooper(); texts += visibleTexts(list) }
        list.scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        return texts
    }

    /** Taps the row with this title and waits for its info screen. */
    private fun Activity.openRow(title: String) {
        tapRow(R.id.club_service_list, title)
        waitFor { destination() == R.id.serviceActivityInfoFragment && title in screen() }
    }

    @Test
    fun theClubListOpensFromTheDrawerWithEachActivitysStageAndOpensItsInfo() {
        val activity = startAs(backend, "1010")
        val rows = activity.openList("Club Service Activities", "Lake shore clean-up")
        assertEquals("Club Service Activity", activity.text(R.id.toolbarLabel))
        for (shown in listOf("Pending club secretary approval", "Free eye camp", "Pending zone chairperson approval",
                "School book donation", "Approved", "18 January 2025", "Lion Fathima Nazeer"))
            assertTrue(shown, shown in rows)
        activity.openRow("Free eye camp")
    }

    @Test
    fun theZoneChairpersonsListShowsWhatAwaitsTheZoneAndOpensItsInfo() {
        val activity = startAs(backend, "1003")
        assertEquals(listOf(true, false, false), activity.openDrawer().let { drawer -> levelLists.map { it in drawer } })
        val rows = activity.openList("Zone Service Activities", "Medical clinic")
        for (shown in listOf("Hillcrest", "12 January 2025", "Free eye camp", "Lakeside")) assertTrue(shown, shown in rows)
        // The relative part before the dash depends on the current clock, so only the fixed
        // timestamp after it is matched.
        assertTrue(rows.any { it.endsWith("ago - 2025-01-13 11:20:00") })
        activity.openRow("Medical clinic")
        assertTrue(activity.shows(R.id.zoneApprove))
    }

    @Test
    fun theRegionChairpersonsListShowsWhatAwaitsTheRegionAndOpensItsInfo() {
        val activity = startAs(backend, "1004")
        assertEquals(listOf(false, true, false), activity.openDrawer().let { drawer -> levelLists.map { it in drawer } })
        assertTrue("Hillcrest" in activity.openList("Region Service Activities", "Tree planting day"))
        activity.openRow("Tree planting day")
        assertTrue(activity.shows(R.id.regionApprove))
    }

    @Test
    fun theCpeListOpensTheInfoWhereTheCpeMayDecideWhateverTheRegion() {
        val activity = startAs(backend, "1005")
        assertEquals(listOf(false, false, true), activity.openDrawer().let { drawer -> levelLists.map { it in drawer } })
        assertTrue("Riverside" in activity.openList("CPE Service Activities", "Blood donation camp"))
        activity.openRow("Blood donation camp")
        assertTrue(activity.shows(R.id.cpeApprove) && activity.shows(R.id.cpeReject))
    }

    @Test
    fun membersWithoutThePermissionsSeeOnlyTheClubList() {
        val activity = startAs(backend, "1002")
        val drawer = activity.openDrawer()
        assertTrue("Club Service Activities" in drawer)
        assertEquals(listOf(false, false, false), levelLists.map { it in drawer })
    }

    @Test
    fun theClubListLoadsTheNextPageWhenScrolledToItsEnd() {
        // With 17 club rows and 14 of them added here, three come from the seed data, and one
        // seeded row lands on the second page.
        backend.record(*Array(14) { "Recorded activity $it" })   // 17 in the club: one more than a page
        val activity = startAs(backend, "1010")
        // The last recorded row is expected first, so the list shows its newest entries at the
        // top.
        activity.openList("Club Service Activities", "Recorded activity 13")
        val list = activity.findViewById<RecyclerView>(R.id.club_service_list)
        // Each pass scrolls a full height while waitFor idles the looper, repeating until a seeded
        // row from the second page is on screen; the count of 17 then shows both pages were
        // appended.
        waitFor { list.scrollBy(0, list.height); "School book donation" in visibleTexts(list) }
        assertEquals(17, list.adapter!!.itemCount)
    }

    @Test
    fun pullingTheClubListShowsWhatWasRecordedSinceItOpened() {
        val activity = startAs(backend, "1010")
        activity.openList("Club Service Activities", "Lake shore clean-up")
        // Recorded after the list loaded, so only the pull's reload can bring this row in.
        backend.record("Harbour clean-up")
        activity.findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh).pull()
        waitFor { "Harbour clean-up" in activity.screen() }
    }

    @Test
    fun approvingTheLastAwaitingActivityLeavesTheCpeListEmpty() {
        val activity = startAs(backend, "1005")
        activity.openInfo("CPE Service Activities", "Blood donation camp")
        activity.findViewById<Button>(R.id.cpeApprove).performClick()
        confirmDialog()
        // Going back only after the label reads Approved means the list reloads after the server
        // has taken the decision.
        waitFor { activity.text(R.id.district_approval) == "Approved" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.shows(R.id.noData) }
        assertFalse("Blood donation camp" in activity.screen())
    }

    @Test
    fun aRowRecordedThirtyHoursAgoSaysThirtyHours() {
        // 30 × 3,600,000 ms is 108,000,000 ms, formatted in the pattern the rows carry; 30 hours
        // must still read as hours.
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - 30 * 3600_000L))
        assertEquals("30 hours ago", formatTimeAgo(created))
    }

    @Test
    fun aListShowsItsErrorPanelWhenTheServerIsGone() {
        val activity = startAs(backend, "1003")
        activity.openList("Zone Service Activities", "Medical clinic")
        // Stopping the stub here makes the pull's request fail to connect.
        backend.after()
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
        refresh.pull()
        waitFor { activity.shows(R.id.club_service_errors) }
        assertFalse(refresh.isRefreshing || activity.shows(R.id.club_service_list_placeholder))
    }


    @Test
    fun anExpiredTokenOnAListIsRenewedAndThenAPullLoadsTheListAgain() = backend.withExpiringTokens {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.shows(R.id.login_btn) }
        activity.findViewById<EditText>(R.id.member_id).setText("1004")
        activity.findViewById<EditText>(R.id.login_password).setText("secret")
        activity.findViewById<Button>(R.id.login_btn).performClick()
        waitFor { activity.destination() == R.id.post_list_fragment && "Region Service Activities" in activity.openDrawer() }
        // Taken after login so the latch below waits only what is left of the 10 s lifetime plus
        // 0.5 s: if reaching here and opening the list took 3 s, it waits about 7.5 s.
        val loggedIn = System.currentTimeMillis()
        activity.openList("Region Service Activities", "Tree planting day")
        val expired = activity.token()
        // a wait in real time, until the token has expired (Thread.sleep runs on Robolectric's clock)
        CountDownLatch(1).await(loggedIn + 10500 - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.club_service_list_refresh)
        refresh.pull()
        // The first pull meets the expired token; the test waits until the stored token differs
        // and the flash view is gone before pulling again.
        waitFor { activity.token() != expired && !activity.shows(R.id.flash) }
        refresh.pull()
        waitFor { "Tree planting day" in activity.screen() }
    }
}
