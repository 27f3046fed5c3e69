/*
 * These tests open single admin activities from the level lists and drive the view screen's
 * buttons. They check the shown fields, the approval states and the image slider, approve at each
 * of the four levels, reject at zone, region and cpe with a typed reason, delete, edit, and check
 * which panels a member sees. view chains launchAs, open and tapRow. approveAt presses a level's
 * button, confirms the dialog and waits for that level's status to read Approved. Some tests
 * change the server directly first, through the rule or a raw OkHttp call, to reach states the
 * screen does not produce.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Viewing an administration activity, approving, rejecting and deleting it. */
@RunWith(RobolectricTestRunner::class)
class AdminActivityViewTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Each panel id maps to a short name so visiblePanels can be compared with plain lists. mapOf
     * and filterKeys keep insertion order, so results always come out in the order user, club,
     * zone, region, cpe.
     */
    private val panels = mapOf(R.id.userPanel to "user", R.id.clubPanel to "club", R.id.zonePanel to "zone",
        R.id.regionPanel to "region", R.id.cpePanel to "cpe")

    /**
     * isShown needs the view and every ancestor to be visible, so a panel under a hidden parent
     * counts as not shown.
     */
    private fun MainActivity.visiblePanels() = panels.filterKeys { findViewById<View>(it).isShown }.values.toList()

    /** Signs in, opens the list from the drawer and the activity from it. */
    private fun view(member: String, list: Int, title: String): MainActivity {
        val app = launchAs(backend, member).get()
        app.open(list)
        app.tapRow(title)
        return app
    }

    private fun MainActivity.approveAt(button: Int, status: Int) {
        findViewById<View>(button).performClick()
        confirm()
        // The wait is on this level's status. The toast is read only afterwards, so it must have
        // appeared by the time the status changed.
        waitFor { text(status) == "Approved" }
        assertEquals("Successfully approved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun showsTheActivityItsImagesAndApprovalStates() {
        val app = view("1002", R.id.club_admin_activity_list_fragment, "January board meeting")
        // The type line joins the category name and the sub-category name with " / ".
        assertEquals("Regular/Board Meetings / Board meeting held", app.text(R.id.project_view_type))
        assertEquals("Lakeside", app.text(R.id.project_view_club))
        assertEquals("2025-01-08", app.text(R.id.project_view_date))
        assertEquals("Monthly board meeting.", app.text(R.id.project_view_description))
        assertEquals(listOf("Pending", "Pending", "Pending", "Pending"),
            listOf(R.id.club_approval, R.id.zone_approval, R.id.region_approval, R.id.district_approval).map { app.text(it) })
        // The slider's first child holds one view per image; the seeded activity has a single
        // image, so the count is 1.
        val slider = app.findViewById<ViewGroup>(R.id.service_activity_image_slider).getChildAt(0) as ViewGroup
        assertEquals(1, slider.childCount)
    }

    @Test
    fun approvesAtClubLevel() =
        view("1002", R.id.club_admin_activity_list_fragment, "January board meeting")
            .approveAt(R.id.clubApprove, R.id.club_approval)

    @Test
    fun approvesAtZoneLevel() =
        view("1003", R.id.zoneAdminActivityFragment, "Three new members inducted")
            .approveAt(R.id.zoneApprove, R.id.zone_approval)

    @Test
    fun approvesAtRegionLevel() =
        view("1004", R.id.regionAdminActivityFragment, "Officer training")
            .approveAt(R.id.regionApprove, R.id.region_approval)

    @Test
    fun approvesAtCpeLevelWithPoints() {
        val app = view("1005", R.id.cpeAdminActivityFragment, "District convention")
        // The points are typed before approving, and afterwards the view shows the same 12.5 as
        // the points allowed.
        app.findViewById<EditText>(R.id.et_points).setText("12.5")
        app.approveAt(R.id.cpeApprove, R.id.district_approval)
        assertEquals("12.5", app.text(R.id.points_allowed))
    }

    @Test
    fun rejectsAtZoneRegionAndCpeLevelWithAReason() {
        // Member 1001 acts at zone, region and cpe level, so one session serves all three
        // rejections. Each pass opens its list fresh from the drawer.
        val app = launchAs(backend, "1001").get()
        for ((list, title, button) in listOf(
            Triple(R.id.zoneAdminActivityFragment, "Three new members inducted", R.id.zoneReject),
            Triple(R.id.regionAdminActivityFragment, "Officer training", R.id.regionReject),
            Triple(R.id.cpeAdminActivityFragment, "District convention", R.id.cpeReject),
        )) {
            app.open(list)
            app.tapRow(title)
            app.findViewById<View>(button).performClick()
            // The reject dialog holds a text field, so the test waits until the dialog shows
            // before filling it.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.reject_popup_message).setText("Missing minutes ($title)")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The typed reason is echoed after the prefix. For example, Missing minutes (Officer
            // training) becomes Reason for rejection: Missing minutes (Officer training).
            waitFor { app.text(R.id.rejectMessage) == "Reason for rejection: Missing minutes ($title)" }
            assertEquals("Successfully rejected", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun deletesAfterConfirmingAndGoesBackToTheList() {
        val app = view("1002", R.id.club_admin_activity_list_fragment, "January board meeting")
        app.findViewById<View>(R.id.userDelete).performClick()
        confirm()
        // The delete returns to the club list, where only the other seeded activity remains.
        waitFor { app.rowTitles() == listOf("Three new members inducted") }
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDeleteTheServerRefusesKeepsTheActivityOpen() {
        val app = view("1002", R.id.club_admin_activity_list_fragment, "January board meeting")
        // meanwhile the club approves it, after which the server refuses to delete it
        OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v2/admin-activity/approve-club-level/1")
            .header("Authorization", "bearer " + backend.tokenOf("1002")).patch("{}".toRequestBody()).build()).execute().close()
        // The club approval above goes directly to the server as a PATCH with an empty JSON body.
        // The screen still shows the activity as pending when delete is pressed.
        app.findViewById<View>(R.id.userDelete).performClick()
        confirm()
        waitFor { ShadowToast.getTextOfLatestToast() == "Error deleting item" }
        // The type text still being shown means the screen stayed on the activity after the
        // refused delete.
        assertEquals("Regular/Board Meetings / Board meeting held", app.text(R.id.project_view_type))
    }

    @Test
    fun editOpensTheFormOfTheActivity() {
        val app = view("1002", R.id.club_admin_activity_list_fragment, "January board meeting")
        app.findViewById<View>(R.id.userEdit).performClick()
        // The toolbar label and the filled title together show the edit form has loaded this
        // activity.
        waitFor { app.text(R.id.toolbarLabel) == "Edit Admin Activity" && app.text(R.id.title) == "January board meeting" }
    }

    @Test
    fun panelsOpenOneLevelAtATimeInTheUsersArea() {
        // The expected lists are exact. Each activity shows only its level's panel, and the user
        // panel appears only with the club-list activity that no level has approved.
        val app = launchAs(backend, "1001").get()
        // a drawer item, or null to go back to the list
        for ((list, title, expected) in listOf(
            Triple(R.id.club_admin_activity_list_fragment, "January board meeting", listOf("user", "club")),
            Triple(null, "Three new members inducted", listOf("zone")),
            Triple(R.id.regionAdminActivityFragment, "Officer training", listOf("region")),
            Triple(R.id.cpeAdminActivityFragment, "District convention", listOf("cpe")),
        )) {
            // null goes back to the club list still on the back stack, so the second row is tapped
            // from there.
            if (list == null) app.onBackPressedDispatcher.onBackPressed() else app.open(list)
            app.tapRow(title)
            waitFor { app.visiblePanels() == expected }
        }
    }

    @Test
    fun theCreatorMayEditOrDeleteOnlyWhileTheClubHasNotApproved() {
        // Member 1006 stores its own activity directly at the server, so 1006 is its creator.
        val token = backend.signIn("1006").getString("access_token")
        backend.post("api/v2/admin-activity/store", JSONObject().put("title", "February board meeting")
            .put("type", 27).put("admin_type_value_id", 206).put("date", "2025-02-05"), token)
        val app = view("1006", R.id.club_admin_activity_list_fragment, "February board meeting")
        waitFor { app.visiblePanels() == listOf("user") }
        app.onBackPressedDispatcher.onBackPressed()
        // created by 1006 too, but approved by the club
        app.tapRow("Three new members inducted")
        // Waiting for actionPanel to show means the panels have been decided before the empty list
        // is asserted.
        waitFor { app.text(R.id.club_approval) == "Approved" && app.findViewById<View>(R.id.actionPanel).isShown }
        assertEquals(emptyList<String>(), app.visiblePanels())
    }

    @Test
    fun aPointsValueThatIsNoNumberIsRefused() {
        val app = view("1005", R.id.cpeAdminActivityFragment, "District convention")
        // Double.parseDouble accepts NaN and 5f, so the field's check must refuse more than what
        // fails Java parsing.
        for (value in listOf("abc", "NaN", "5f")) {
            app.findViewById<EditText>(R.id.et_points).setText(value)
            assertEquals("Invalid number", app.text(R.id.e_points))
            app.findViewById<View>(R.id.cpeApprove).performClick()
            // ShadowDialog has seen no dialog in this test so far, so null shows that the invalid
            // value stopped the approval before any confirmation.
            assertNull(ShadowDialog.getLatestDialog())
        }
        app.findViewById<EditText>(R.id.et_points).setText("7")
        // A valid number hides the error view completely.
        assertEquals(View.GONE, app.findViewById<View>(R.id.e_points).visibility)
    }

    @Test
    fun aRefusedTokenOnApprovalEndsTheSessionWithNoOverlayLeftUp() {
        val app = view("1002", R.id.club_admin_activity_list_fragment, "January board meeting")
        // the server forgets the app's token: the approval and the refresh get a 401
        backend.post("api/auth/refresh", JSONObject(), SessionManager(app).token)
        app.findViewById<View>(R.id.clubApprove).performClick()
        confirm()
        waitFor { app.findViewById<View>(R.id.login_btn)?.isShown == true }
        // A waiting overlay left showing after the forced logout would make this fail, so the
        // logout path must also take it down.
        assertFalse(app.findViewById<View>(R.id.waiting_view).isShown)
    }
}
