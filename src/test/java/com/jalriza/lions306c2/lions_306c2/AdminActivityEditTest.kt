/*
 * These tests exercise the admin activity edit form. They navigate straight to it with item_id 1
 * and do not go through the view screen. openActivity1 waits until the title holds the seeded
 * activity's title, which shows the fetch and the fill have finished. The tests check that the
 * fields and the image slot come filled, and that a changed title, category, date and a new second
 * image are saved. They also check that an emptied title blocks the save, that the server's
 * refusal for member 1006 leaves the record unchanged, and that a session ended at the server
 * leads to the login screen.
 */
package com.jalriza.lions306c2.lions_306c2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import com.jalriza.lions306c2.lions_306c2.util.component
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Editing an administration activity: seed activity 1 of club 1, by member 1002, with
 * image 8. The view screen's edit action navigates to the form with the activity's id.
 */
@RunWith(RobolectricTestRunner::class)
class AdminActivityEditTest {
    @get:Rule
    val backend = StubBackend()

    private fun openEdit(activity: MainActivity) {
        // The tests navigate on the host fragment's controller by destination id, passing item_id
        // as the activity to load.
        activity.findNavController(R.id.navigation_host_fragment)
            .navigate(R.id.adminActivityEditFragment, Bundle().apply { putInt("item_id", 1) })
    }

    private fun openActivity1(memberId: String): Pair<MainActivity, View> {
        val activity = startWithAdminCategories(backend, memberId)
        openEdit(activity)
        // A filled title means the load has finished, so the spinners and image slots are read
        // only after this point.
        waitFor { activity.findViewById<TextView>(R.id.title)?.text?.toString() == "January board meeting" }
        return activity to screen(activity)
    }

    /**
     * The activity is read directly from the server with 1002's token, so the assertions see the
     * stored state, not what the form shows.
     */
    private fun activity1() = backend.get("api/v2/admin-activity/get/1", backend.tokenOf("1002"))

    @Test
    fun opensFilledThenSavesChangedFieldsAndImages() {
        val (activity, form) = openActivity1("1002")
        assertEquals("Regular/Board Meetings", chosen(form, R.id.type))
        assertEquals("Board meeting held", chosen(form, R.id.admin_type_value_id))
        assertEquals("2025-01-08", form.findViewById<TextView>(R.id.project_date_btn).text.toString())
        // Slot 1 already holds the seeded image 8 before any upload.
        assertEquals(8, form.findViewById<ImageUploader>(R.id.image_1).value)

        type(form, R.id.title, "January report")
        choose(form, R.id.type, "Reports")
        choose(form, R.id.admin_type_value_id, "Monthly report submitted")
        form.findViewById<View>(R.id.project_date_btn).performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).updateDate(2025, 0, 31)
        okLatestDialog()
        val second = form.findViewById<ImageUploader>(R.id.image_2)
        pickImage(activity, second, "report")
        waitFor { second.value != null }
        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved" }

        val saved = activity1()
        assertEquals("January report", saved.getString("title"))
        assertEquals("Monthly report submitted", saved.getString("sub_category_name"))
        assertEquals("2025-01-31", saved.getString("date"))
        // img_1 stays 8 even though this save changed only slot 2.
        assertEquals(8, saved.getInt("img_1"))
        assertEquals(second.value, saved.getInt("img_2"))
        // the saved images stay in their slots, so a second save keeps them
        assertEquals(8, form.findViewById<ImageUploader>(R.id.image_1).value)
    }

    @Test
    fun anEmptiedTitleShowsItsErrorAndSendsNothing() {
        val (_, form) = openActivity1("1002")
        type(form, R.id.title, "")
        assertEquals("Title is required", errorOf(form, R.id.e_title))
        form.findViewById<View>(R.id.save).performClick()
        // About 400 ms of idling in 20 steps leaves time for a request that should not happen,
        // before the server is read.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals("January board meeting", activity1().getString("title"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    /** Member 1006 is neither the activity's creator nor its club's secretary. */
    @Test
    fun anUpdateTheServerRefusesIsReportedAndChangesNothing() {
        // The form still loads and fills for member 1006, so the server refuses only the update,
        // not the read.
        val (_, form) = openActivity1("1006")
        type(form, R.id.title, "Not mine")
        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to save" }
        assertEquals("January board meeting", activity1().getString("title"))
    }

    /** The session was ended at the server: the form reports it and hands it to the app, which tries to renew it and, refused, logs out. */
    @Test
    fun anEndedSessionIsReportedAndLeadsToTheLogin() {
        val activity = startWithAdminCategories(backend, "1002")
        backend.post("api/auth/refresh", JSONObject(), activity.component.sessionManager().token) // the app's token stops working
        openEdit(activity)
        // Loading the form is the first request made with the dead token, so this toast comes from
        // the load, before any save.
        waitFor { ShadowToast.getTextOfLatestToast() == "Session expired" }
        // The login button shows once the app's attempt to renew the session is refused and it
        // logs out.
        waitFor { activity.findViewById<View>(R.id.login_btn)?.isShown == true }
    }
}
