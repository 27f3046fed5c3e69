package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.choose
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.clubList
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.openForm
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.startSignedIn
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.pickDate
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.pickImage
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory
import com.jalriza.lions306c2.lions_306c2.util.component
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Issue 12: editing an administration activity (seed activity 1 of club 1, created by member 1002). */
@RunWith(RobolectricTestRunner::class)
class AdminActivityEditTest {
    @get:Rule
    val backend = StubBackend()

    private val activity1 = Bundle().apply { putInt("item_id", 1) }

    private lateinit var activity: Activity

    private fun openActivity1(member: String): Pair<View, String> {
        val (started, token) = backend.startSignedIn(member)
        activity = started
        val form = openForm(activity, R.id.adminActivityEditFragment, activity1)
        waitFor { form.findViewById<EditText>(R.id.title).text.toString() == "January board meeting" }
        return form to token
    }

    private fun row1(token: String) = backend.clubList(token).first { it.getInt("id") == 1 }

    @Test
    fun opensFilledChangesFieldsAndImagesAndSaves() {
        val (form, token) = openActivity1("1002")
        val type = form.findViewById<Spinner>(R.id.type)
        val sub = form.findViewById<Spinner>(R.id.admin_type_value_id)
        assertEquals("Regular/Board Meetings", (type.selectedItem as AdminCategory).title)
        assertEquals("Board meeting held", (sub.selectedItem as AdminSubCategory).title)
        assertEquals("2025-01-08", form.findViewById<TextView>(R.id.project_date_btn).text.toString())
        assertEquals(8, form.findViewById<ImageUploader>(R.id.image_1).value)

        form.findViewById<EditText>(R.id.title).setText("January report")
        choose(form, "Reports", "Monthly report submitted")
        pickDate(form, 2025, 0, 31)
        pickImage(activity, form.findViewById(R.id.image_2))
        waitFor { form.findViewById<ImageUploader>(R.id.image_2).value != null }
        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved" }

        val row = row1(token)
        assertEquals("January report", row.getString("title"))
        assertEquals(26, row.getInt("type"))
        assertEquals(205, row.getInt("admin_type_value_id"))
        assertEquals("2025-01-31", row.getString("date"))
        assertEquals(8, row.getInt("img_1"))
        assertEquals(form.findViewById<ImageUploader>(R.id.image_2).value, row.getInt("img_2"))
        // the saved images stay in their slots, so saving again keeps them
        assertEquals(8, form.findViewById<ImageUploader>(R.id.image_1).value)
    }

    @Test
    fun anEmptiedTitleShowsItsErrorAndSendsNothing() {
        val (form, token) = openActivity1("1002")
        form.findViewById<EditText>(R.id.title).setText("")
        assertEquals("Title is required", form.findViewById<TextView>(R.id.e_title).text.toString())
        form.findViewById<View>(R.id.save).performClick()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals("January board meeting", row1(token).getString("title"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUpdateTheServerRefusesIsReportedAndChangesNothing() {
        // member 1006 is neither the creator nor the club secretary
        val (form, token) = openActivity1("1006")
        form.findViewById<EditText>(R.id.title).setText("Not mine")
        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to save" }
        assertEquals("January board meeting", row1(token).getString("title"))
    }

    @Test
    fun anExpiredSessionIsReportedAndRenewedWhenTheFormLoads() {
        val (activity, token) = backend.startSignedIn("1002")
        val splash = mutableListOf<Boolean>()
        val watching = activity.component.applicationState().model.subscribe { splash += it.show_flash }
        backend.post("api/auth/refresh", JSONObject(), token) // the app's token stops working
        openForm(activity, R.id.adminActivityEditFragment, activity1)
        waitFor { ShadowToast.getTextOfLatestToast() == "Session expired" }
        // the app goes to renew the session behind its splash screen
        waitFor { splash.last() }
        watching.dispose()
    }
}
