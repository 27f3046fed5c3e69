/*
 * These tests drive the admin activity create form through the app's own screens under
 * Robolectric, against the StubBackend rule, as member 1002. openForm reaches the form through the
 * bottom bar's record screen and waits until the type spinner has entries. That wait depends on
 * startWithAdminCategories having seen the cached categories settle. The tests then check a full
 * save against the server's club list, the required-field errors that block a save, and an image
 * upload made after backend.after(). startWithAdminCategories is top-level, so the edit tests
 * reuse it.
 */
package com.jalriza.lions306c2.lions_306c2

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The record screen's admin activity button and the create form. */
@RunWith(RobolectricTestRunner::class)
class AdminActivityCreateTest {
    /**
     * The rule gives each test its stub server. The test calls post, get, signIn and tokenOf on it
     * directly, not through the app, to seed data and to read back what the app stored.
     */
    @get:Rule
    val backend = StubBackend()

    /** Signed in as a club secretary, taps "Record" in the bottom bar and then the admin activity button. */
    private fun openForm(): Pair<MainActivity, View> {
        val activity = startWithAdminCategories(backend, "1002")
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.add_fragment
        waitFor { activity.findViewById<View>(R.id.btn_add_admin_activity)?.isShown == true }
        activity.findViewById<View>(R.id.btn_add_admin_activity).performClick()
        // The type spinner stays empty until the categories come from the cache, and choose needs
        // its entries. Waiting on the count keeps the tests from picking from an empty list.
        waitFor { activity.findViewById<AdapterView<*>>(R.id.type)?.count ?: 0 > 0 }
        return activity to screen(activity)
    }

    /**
     * The server is read directly with 1002's token, as one page of at most 100 rows. A stored
     * activity past the hundredth row would not be found.
     */
    private fun clubList(): List<JSONObject> =
        backend.post("api/v2/admin-activity/list-club", JSONObject().put("page", 1).put("page_size", 100), backend.tokenOf("1002"))
            .getJSONArray("data").let { rows -> (0 until rows.length()).map { rows.getJSONObject(it) } }

    @Test
    fun storesTheActivityWithAnImageAndItAppearsInTheClubList() {
        val (activity, form) = openForm()
        type(form, R.id.title, "Lions Day in March")
        form.findViewById<View>(R.id.project_date_btn).performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).updateDate(2025, 2, 14)
        okLatestDialog()
        choose(form, R.id.type, "Annual Observance")
        choose(form, R.id.admin_type_value_id, "Lions Day observed")
        type(form, R.id.description, "Quarterly plans")
        val slot = form.findViewById<ImageUploader>(R.id.image_1)
        pickImage(activity, slot, "minutes")
        // The slot's value stays null until the upload ends. After that it holds the number the
        // server gave the image, and the stored row must carry that number as img_1.
        waitFor { slot.value != null }
        val image = slot.value

        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved" }
        // An empty title and an empty slot after a successful save show that the form resets
        // itself for the next entry.
        assertEquals("", form.findViewById<TextView>(R.id.title).text.toString())
        assertNull(slot.value)

        val row = clubList().first { it.getString("title") == "Lions Day in March" }
        assertEquals("2025-03-14", row.getString("date"))
        assertEquals("Annual Observance", row.getString("category_name"))
        assertEquals("Lions Day observed", row.getString("sub_category_name"))
        assertEquals("Quarterly plans", row.getString("description"))
        assertEquals(image, row.getInt("img_1"))
    }

    @Test
    fun missingTitleAndDateShowTheirErrorsAndSendNothing() {
        val (_, form) = openForm()
        // The club list is counted first so the test can show later that no row was added.
        val before = clubList().size
        form.findViewById<View>(R.id.save).performClick()
        // One idle pass is enough here, because the validation errors are posted on the main
        // thread without any request.
        ShadowLooper.idleMainLooper()
        assertEquals("Title is required", errorOf(form, R.id.e_title))
        assertEquals("Project date is required", errorOf(form, R.id.e_date))

        type(form, R.id.title, "Only a title")
        // The title error clears as soon as the text is typed, without another save.
        assertNull(errorOf(form, R.id.e_title))
        form.findViewById<View>(R.id.save).performClick()
        // The date is still missing, so this save must also send nothing. Twenty rounds of idling
        // and 20 ms sleeps, about 400 ms in all, give any stray request time to arrive before the
        // count is compared.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(before, clubList().size)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    /** The server is gone when the picked image goes up: the slot's spinner ends and the slot stays empty and selectable. */
    @Test
    fun aFailedUploadLeavesTheSlotEmptyAndSelectable() {
        val (activity, form) = openForm()
        val slot = form.findViewById<ImageUploader>(R.id.image_1)
        // Per this test's description, after this call the server is gone, so the upload that
        // pickImage starts next must fail.
        backend.after()
        pickImage(activity, slot, "lost")
        // The test uses child 1 as the slot's spinner and child 0 as its picker. GONE on the
        // spinner marks the end of the failed upload.
        waitFor { slot.getChildAt(1).visibility == View.GONE }
        assertNull(slot.value)
        slot.getChildAt(0).performClick()
        // A started activity for result shows that tapping the slot still opens the image picker
        // after the failure.
        assertTrue(shadowOf(activity).nextStartedActivityForResult != null)
    }
}

/**
 * startSignedIn, then waits until the admin categories that the start screen caches (twice, each
 * time emptying the table first) have stayed in place, so that a form opened now finds them.
 */
fun startWithAdminCategories(backend: StubBackend, memberId: String): MainActivity {
    val activity = startSignedIn(backend, memberId)
    val path = activity.getDatabasePath("application").path
    var steady = 0
    waitFor {
        // Each poll opens a new read-only connection to the app's database file. use closes both
        // it and the cursor, so every poll sees what the app has committed by then.
        val cached = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT count(*) FROM AdminSubCategory", null).use { it.moveToFirst() && it.getInt(0) > 0 }
        }
        // steady counts non-empty reads in a row and drops to 0 on an empty one, which catches the
        // table being emptied between the two cachings. For example, full, full, empty and then
        // ten full reads end the wait only on the tenth of those full reads.
        steady = if (cached) steady + 1 else 0
        steady >= 10
    }
    return activity
}
