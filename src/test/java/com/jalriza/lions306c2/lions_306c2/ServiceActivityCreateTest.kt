/*
 * Drives the service activity form against the stub backend. openForm signs a member in, selects
 * the record destination in the bottom bar, taps the service button and returns the activity with
 * the form's view for the field helpers to search. Tests fill the form, press save and then check
 * the result through the stub's feed, club list and detail endpoints rather than through the app.
 * feedTotal gives a count to compare before and after, which shows whether a rejected form sent
 * anything. The failed-upload test points the app at a one-connection socket through the
 * lions.server property, then sets it back to backend.url once the spinner has gone.
 */
package com.jalriza.lions306c2.lions_306c2

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.findNavController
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
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The record screen and creating a service activity. */
@RunWith(RobolectricTestRunner::class)
class ServiceActivityCreateTest {
    /**
     * A JUnit rule field, so every test instance gets its own stub with the seeded data.
     */
    @get:Rule
    val backend = StubBackend()

    /** Signed in, taps "Record" in the bottom bar and then the service activity button. */
    private fun openForm(memberId: String = "1006"): Pair<MainActivity, View> {
        // Each wait below depends on the screen opened by the step before it: the service button
        // exists only once the record destination is showing, and project_image only once the form
        // has opened.
        val activity = startSignedIn(backend, memberId)
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.add_fragment
        waitFor { activity.findViewById<View>(R.id.btn_add_service_activity)?.isShown == true }
        activity.findViewById<View>(R.id.btn_add_service_activity).performClick()
        waitFor { activity.findViewById<View>(R.id.project_image)?.isShown == true }
        return activity to screen(activity)
    }

    /**
     * Uses member 1006's token whatever member openForm signed in. A store request that reaches
     * the stub raises this total, so an unchanged total means nothing was saved.
     */
    private fun feedTotal() =
        backend.post("api/v2/service-activity/list", JSONObject().put("page", 1), backend.tokenOf("1006")).getInt("total")

    // The record screen's other button is taken by AdminActivityCreateTest.
    @Test
    fun recordScreenOpensTheServiceForm() {
        val (activity, _) = openForm()
        assertEquals("New Service Activity", activity.findViewById<TextView>(R.id.toolbarLabel).text.toString())
        assertEquals(R.id.addServiceActivityFragment,
            activity.findNavController(R.id.navigation_host_fragment).currentDestination?.id)
    }

    @Test
    fun createsAServiceActivityWithImages() {
        val (activity, form) = openForm()
        type(form, R.id.title, "Library reading day")
        // The date dialog's month is zero-based, so updateDate(2024, 4, 17) picks 17 May, which
        // the stub reports below as 2024-05-17.
        form.findViewById<View>(R.id.project_date_btn).performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).updateDate(2024, 4, 17)
        okLatestDialog()
        // The category is chosen before its sub type. The sub type comes back from the stub as
        // sub_category_name.
        choose(form, R.id.project_type, "Education & Empowerment of Children, Youth & Women")
        choose(form, R.id.project_type_value_id, "Scholarship")
        choose(form, R.id.chairman_id, "Janaki Herath")
        type(form, R.id.venue, "Town library")
        type(form, R.id.beneficiaries, "40")
        type(form, R.id.project_hours, "12")
        // Typed as 2500.50 but read back as "2500.5", so the assertion compares the stub's number
        // text, not what was typed.
        type(form, R.id.funds_donated, "2500.50")
        type(form, R.id.qty, "3")
        form.findViewById<CheckBox>(R.id.rc_participated).isChecked = true
        type(form, R.id.description, "Books read aloud to children")

        val cover = form.findViewById<ImageUploader>(R.id.project_image)
        val second = form.findViewById<ImageUploader>(R.id.image_1)
        val third = form.findViewById<ImageUploader>(R.id.image_2)
        // Each pick waits for its slot to hold an id before the next one starts, so the three
        // uploads finish one after another.
        pickImage(activity, cover, "cover")
        waitFor { cover.value != null }
        pickImage(activity, second, "second")
        waitFor { second.value != null }
        pickImage(activity, third, "third")
        waitFor { third.value != null }
        // The ids are read before the second slot is cleared. The stored record should keep the
        // cover as project_image, put the third slot's id in image_1_id, and list two images in
        // all.
        val coverId = cover.value
        val kept = third.value
        deleteImage(second)
        waitFor { second.value == null }

        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved" }
        // An empty title after the success toast shows that the form reset itself for the next
        // entry.
        assertEquals("", form.findViewById<TextView>(R.id.title).text.toString())

        val token = backend.tokenOf("1006")
        val feed = backend.post("api/v2/service-activity/list", JSONObject().put("page", 1), token)
        // The newest activity is the first row of page 1 in both the feed and the club list, so
        // the two ids must match.
        val row = feed.getJSONArray("data").getJSONObject(0)
        assertEquals("Library reading day", row.getString("title"))
        val club = backend.post("api/v2/service-activity/list-club", JSONObject().put("page", 1), token)
        assertEquals(row.getInt("id"), club.getJSONArray("data").getJSONObject(0).getInt("id"))
        val info = backend.get("api/v2/service-activity/get/${row.getInt("id")}", token)
        assertEquals("Scholarship", info.getString("sub_category_name"))
        assertEquals("Janaki Herath", info.getString("chairman_name"))
        assertEquals("2024-05-17", info.getString("project_date"))
        assertEquals("12", info.getString("project_hours"))
        assertEquals("2500.5", info.getString("funds_donated"))
        assertEquals(1, info.getInt("rc_participated"))
        assertEquals(coverId, info.getInt("project_image"))
        assertEquals(kept, info.getInt("image_1_id"))
        assertEquals(2, info.getJSONArray("images").length())
    }

    @Test
    fun theFormsChecksShowTheirErrorsAndSendNothing() {
        val (_, form) = openForm()
        val before = feedTotal()
        form.findViewById<View>(R.id.save).performClick()
        // Runs the queued main-thread work so that the error views are updated before they are
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals("Title is required", errorOf(form, R.id.e_title))
        assertEquals("Project image is required", errorOf(form, R.id.e_project_image))
        assertEquals("Project date is required", errorOf(form, R.id.e_project_date))
        assertEquals("Venue is required", errorOf(form, R.id.e_venue))
        assertEquals("Number of beneficiaries is required", errorOf(form, R.id.e_beneficiaries))
        assertEquals("Lion hours is required", errorOf(form, R.id.e_project_hours))
        assertEquals("Value is required", errorOf(form, R.id.e_funds_donated))
        assertEquals("Quantity is required", errorOf(form, R.id.e_qty))

        // The title is now filled, so its error clears. The four number fields each fail in a
        // different way (a fraction, a negative, a comma decimal, a word), and all four show
        // "Invalid number".
        type(form, R.id.title, "Almost")
        type(form, R.id.beneficiaries, "1.5")
        type(form, R.id.project_hours, "-3")
        type(form, R.id.funds_donated, "12,5")
        type(form, R.id.qty, "two")
        form.findViewById<View>(R.id.save).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(errorOf(form, R.id.e_title))
        for (id in listOf(R.id.e_beneficiaries, R.id.e_project_hours, R.id.e_funds_donated, R.id.e_qty)) {
            assertEquals("Invalid number", errorOf(form, id))
        }
        // The stub's total is unchanged, so neither failed save sent a store request.
        assertEquals(before, feedTotal())
    }

    /** The upload fails at a server that answers 500: the spinner goes, the slot stays empty and can be picked again. */
    @Test
    fun aFailedUploadClearsTheSpinnerAndLeavesTheSlotEmpty() {
        val (activity, form) = openForm()
        val arrived = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // Port 0 asks the system for a free loopback port. The backlog of 1 fits the single
        // connection this server accepts.
        val refusing = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread {
            refusing.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
                // ISO_8859_1 turns each byte into one char, so draining Content-Length chars reads
                // the whole upload body before the reply. Headers are read up to the blank line,
                // and a missing length counts as 0.
                val length = generateSequence { input.readLine() }.takeWhile { it.isNotEmpty() }
                    .firstOrNull { it.startsWith("Content-Length:", ignoreCase = true) }?.substringAfter(':')?.trim()?.toInt() ?: 0
                repeat(length) { input.read() }
                // arrived lets the test see the spinner while the request is still open. The 500
                // reply waits for answer, or for at most 10 seconds.
                arrived.countDown()
                answer.await(10, TimeUnit.SECONDS)
                socket.getOutputStream().write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
            refusing.close()
        }
        System.setProperty("lions.server", "http://127.0.0.1:${refusing.localPort}/")
        val cover = form.findViewById<ImageUploader>(R.id.project_image)
        // Child 1 is the slot's spinner and child 0 is the tap target that starts the picker, as
        // used below.
        val loader = cover.getChildAt(1)
        pickImage(activity, cover, "cover")
        waitFor { arrived.count == 0L }
        assertEquals(View.VISIBLE, loader.visibility)
        answer.countDown()
        // The stub's address is restored only after the failed reply has been handled, so later
        // requests go back to the stub.
        waitFor { loader.visibility == View.GONE }
        System.setProperty("lions.server", backend.url)

        // No id is kept after the 500, and tapping the slot again starts the picker for a result,
        // so the slot can be filled again.
        assertNull(cover.value)
        cover.getChildAt(0).performClick()
        assertTrue(shadowOf(activity).nextStartedActivityForResult != null)
    }
}
