package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminCategory
import com.jalriza.lions306c2.lions_306c2.model.dto.AdminSubCategory
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.choose
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.clubList
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.openForm
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.startSignedIn
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.pickDate
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.pickImage
import com.jalriza.lions306c2.lions_306c2.AdminFormSteps.screen
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Issue 11: the administration activity create form, reached from the record screen's action. */
@RunWith(RobolectricTestRunner::class)
class AdminActivityCreateTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun storesTheActivityWithAnImageAndItAppearsInTheClubList() {
        val (activity, token) = backend.startSignedIn("1002")
        val form = openForm(activity, R.id.adminActivityCreateFragment)
        form.findViewById<EditText>(R.id.title).setText("Board meeting in March")
        pickDate(form, 2025, 2, 14)
        choose(form, "Regular/Board Meetings", "Board meeting held")
        form.findViewById<EditText>(R.id.description).setText("Quarterly plans.")
        pickImage(activity, form.findViewById(R.id.image_1))
        waitFor { form.findViewById<ImageUploader>(R.id.image_1).value != null }

        form.findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully saved" }

        val row = backend.clubList(token).first { it.getString("title") == "Board meeting in March" }
        assertEquals("2025-03-14", row.getString("date"))
        assertEquals(27, row.getInt("type"))
        assertEquals(206, row.getInt("admin_type_value_id"))
        assertEquals("Quarterly plans.", row.getString("description"))
        assertEquals(false, row.isNull("img_1"))
        // the form is cleared for the next record
        assertEquals("", form.findViewById<EditText>(R.id.title).text.toString())
        assertNull(form.findViewById<ImageUploader>(R.id.image_1).value)
    }

    @Test
    fun missingTitleAndDateShowTheirErrorsAndSendNothing() {
        val (activity, token) = backend.startSignedIn("1002")
        val form = openForm(activity, R.id.adminActivityCreateFragment)
        val before = backend.clubList(token).size
        form.findViewById<View>(R.id.save).performClick()
        waitFor { form.findViewById<View>(R.id.e_date).isShown }
        assertEquals("Title is required", form.findViewById<TextView>(R.id.e_title).text.toString())
        assertEquals("Project date is required", form.findViewById<TextView>(R.id.e_date).text.toString())

        form.findViewById<EditText>(R.id.title).setText("Only a title")
        assertEquals(false, form.findViewById<View>(R.id.e_title).isShown)
        form.findViewById<View>(R.id.save).performClick()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(before, backend.clubList(token).size)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedUploadLeavesTheSlotEmptyAndSelectable() {
        val (activity, _) = backend.startSignedIn("1002")
        val slot = openForm(activity, R.id.adminActivityCreateFragment).findViewById<ImageUploader>(R.id.image_1)
        backend.after() // the server goes away
        System.setProperty("lions.server", backend.url)
        pickImage(activity, slot)
        waitFor { slot.getChildAt(1).visibility == View.GONE }
        assertNull(slot.value)
        pickImage(activity, slot) // the slot can be picked again
    }
}

/** Steps of the admin activity forms, shared by the create and edit tests. */
internal object AdminFormSteps {
    /** Signs in, starts the app as a phone does and waits until the session has filled the category cache. */
    fun StubBackend.startSignedIn(member: String): Pair<Activity, String> {
        val token = signIn(member).getString("access_token")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.flash).visibility != View.VISIBLE }
        var steady = 0
        waitFor { steady = if (cachedAdminSubCategories() > 0) steady + 1 else 0; steady >= 10 }
        return activity to token
    }

    /** Opens the form at destination [id] and waits for its category list. */
    fun openForm(activity: Activity, id: Int, args: Bundle? = null): View {
        Navigation.findNavController(activity, R.id.navigation_host_fragment).navigate(id, args)
        waitFor { screen(activity).findViewById<Spinner>(R.id.type)?.count ?: 0 > 0 }
        return screen(activity)
    }

    private fun cachedAdminSubCategories(): Int {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("application")
        if (!file.exists()) return 0
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            runCatching { db.rawQuery("SELECT count(*) FROM AdminSubCategory", null).use { it.moveToFirst(); it.getInt(0) } }
                .getOrDefault(0)
        }
    }

    /** The view of the fragment the navigation host shows. */
    fun screen(activity: Activity): View =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_fragment)!!
            .childFragmentManager.fragments.last { it.isVisible }.let(Fragment::requireView)

    fun pickDate(form: View, year: Int, month: Int, day: Int) {
        form.findViewById<View>(R.id.project_date_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    fun choose(form: View, category: String, subCategory: String) {
        val type = form.findViewById<Spinner>(R.id.type)
        type.setSelection((0 until type.count).first { (type.adapter.getItem(it) as AdminCategory).title == category })
        val sub = form.findViewById<Spinner>(R.id.admin_type_value_id)
        waitFor { (0 until sub.count).any { (sub.adapter.getItem(it) as AdminSubCategory).title == subCategory } }
        sub.setSelection((0 until sub.count).first { (sub.adapter.getItem(it) as AdminSubCategory).title == subCategory })
    }

    /** Taps the empty slot and answers the gallery's pick with a small JPEG file. */
    fun pickImage(activity: Activity, slot: ViewGroup) {
        slot.getChildAt(0).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no picker was started", request)
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        val file = File.createTempFile("picked", ".jpg")
        ImageIO.write(BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = java.awt.Color.ORANGE; fillRect(0, 0, 80, 60) }
        }, "jpg", file)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    fun StubBackend.clubList(token: String): List<JSONObject> {
        val rows: JSONArray = post("api/v2/admin-activity/list-club", JSONObject().put("page", 1).put("page_size", 200), token)
            .getJSONArray("data")
        return (0 until rows.length()).map { rows.getJSONObject(it) }
    }
}
