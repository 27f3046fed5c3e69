/*
 * Checks editing seeded activity 1 as its creator, member 1006. openEdit navigates straight to the
 * edit destination with item_id and waits until the loaded record has reached the form. Tests
 * change fields and images, save, and compare the stub's stored record from stored(). The second
 * test shows that the form's own checks and a server refusal both leave that record unchanged.
 */
package com.jalriza.lions306c2.lions_306c2

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Editing a service activity (seeded activity 1, created by member 1006). */
@RunWith(RobolectricTestRunner::class)
class ServiceActivityEditTest {
    @get:Rule
    val backend = StubBackend()

    /** Opens the edit screen as the info screen's edit button does, and waits for the loaded record. */
    private fun openEdit(): Pair<MainActivity, View> {
        val activity = startSignedIn(backend, "1006")
        activity.findNavController(R.id.navigation_host_fragment)
            .navigate(R.id.serviceActivityEditFragment, bundleOf("item_id" to 1))
        waitFor { activity.findViewById<View>(R.id.content)?.isShown == true }
        val form = screen(activity)
        // Waiting on the chairman spinner, not only on the content view, means the record's values
        // are in the form before a test reads or overwrites them.
        waitFor { chosen(form, R.id.chairman_id) == "Fathima Nazeer" }
        return activity to form
    }

    /**
     * Reads the record through the stub's API with 1006's token, apart from the app.
     */
    private fun stored() = backend.get("api/v2/service-activity/get/1", backend.tokenOf("1006"))

    @Test
    fun editsTheActivity() {
        val (activity, form) = openEdit()
        assertEquals("Lake shore clean-up", form.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Image Building and Community Service", chosen(form, R.id.project_type))
        assertEquals("Community clean-up", chosen(form, R.id.project_type_value_id))
        assertEquals("2025-01-18", form.findViewById<TextView>(R.id.project_date_btn).text.toString())
        val cover = form.findViewById<ImageUploader>(R.id.project_image)
        val first = form.findViewById<ImageUploader>(R.id.image_1)
        val second = form.findViewById<ImageUploader>(R.id.image_2)
        // 4 and 5 are the seeded record's image ids for the cover and the first extra slot.
        assertEquals(4, cover.value)
        assertEquals(5, first.value)

        // typed first: the image changes that follow must not undo it
        type(form, R.id.title, "Lake shore clean-up, second round")
        type(form, R.id.venue, "North shore")
        choose(form, R.id.project_type, "Protection of Environment")
        choose(form, R.id.project_type_value_id, "Beach clean-up")
        choose(form, R.id.chairman_id, "Janaki Herath")
        // The first extra is cleared and the second slot filled. The stored record should then
        // keep cover 4, hold the new id as image_1_id, and list two images.
        deleteImage(first)
        waitFor { first.value == null }
        pickImage(activity, second, "new")
        waitFor { second.value != null }
        val added = second.value
        assertEquals("Lake shore clean-up, second round", form.findViewById<TextView>(R.id.title).text.toString())

        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved" }
        val info = stored()
        assertEquals("Lake shore clean-up, second round", info.getString("title"))
        assertEquals("North shore", info.getString("venue"))
        assertEquals("Beach clean-up", info.getString("sub_category_name"))
        assertEquals("Janaki Herath", info.getString("chairman_name"))
        assertEquals(4, info.getInt("project_image"))
        assertEquals(added, info.getInt("image_1_id"))
        assertEquals(2, info.getJSONArray("images").length())
        // The club list on page 1 must show the new title, not only the detail record.
        val club = backend.post("api/v2/service-activity/list-club", JSONObject().put("page", 1), backend.tokenOf("1006"))
        val titles = club.getJSONArray("data").let { rows -> (0 until rows.length()).map { rows.getJSONObject(it).getString("title") } }
        assertEquals(true, "Lake shore clean-up, second round" in titles)
    }

    @Test
    fun checksAndARefusedUpdateKeepTheStoredActivity() {
        // An empty title and a non-numeric quantity stop the save locally, each with its own
        // message.
        val (_, form) = openEdit()
        type(form, R.id.title, "")
        type(form, R.id.qty, "many")
        form.findViewById<View>(R.id.save).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Title is required", errorOf(form, R.id.e_title))
        assertEquals("Invalid number", errorOf(form, R.id.e_qty))

        // the form lets a negative value through; the server answers 422
        type(form, R.id.title, "Renamed")
        type(form, R.id.qty, "2")
        type(form, R.id.funds_donated, "-5")
        form.findViewById<View>(R.id.save).performClick()
        // After the refusal the form keeps the typed -5 and shows no field error for it. The stub
        // still holds the original title, so nothing from this save was stored.
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to save" }
        assertNull(errorOf(form, R.id.e_funds_donated))
        assertEquals("-5", form.findViewById<TextView>(R.id.funds_donated).text.toString())
        assertEquals("Lake shore clean-up", stored().getString("title"))
    }
}
