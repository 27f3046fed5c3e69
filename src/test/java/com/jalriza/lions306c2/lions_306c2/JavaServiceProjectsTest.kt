/*
 * Exercises the Java service project screens under Robolectric: the add menu, the new and edit
 * project forms with their checks, the image grid, and the active and own project lists with
 * paging. Tests seed and read data through oldApi, which posts to the stub backend's api routes,
 * and compare a screen's result with what project and projectImages return afterwards. signIn
 * stores the session and fills DataHolder before any screen is started. Where Robolectric's
 * invisible window stops a widget acting alone, helpers act as a user would: pick opens LiveInput
 * dropdowns, pickDate and confirmDialog press dialog buttons, and scrollToEnd drags lists.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jalriza.lions306c2.lions_306c2.liveInput.LIItem
import com.jalriza.lions306c2.lions_306c2.liveInput.LiveInput
import com.jalriza.lions306c2.lions_306c2.objs.Image
import com.jalriza.lions306c2.lions_306c2.objs.Project
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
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

/** The older Java screens of service projects, each started by intent against the stub's old API. */
@RunWith(RobolectricTestRunner::class)
class JavaServiceProjectsTest {
    @get:Rule
    val backend = StubBackend()

    /** Stores the Java session as LoginActivity does, and fills DataHolder as NewsActivity does on the way in. */
    private fun signIn(memberId: String) {
        val login = backend.post("api/users/login", JSONObject().put("member_id", memberId).put("password", "secret"))
        val data = login.getJSONObject("data")
        val club = login.getJSONObject("club")
        val app = RuntimeEnvironment.getApplication()
        // is_admin true gives user type 1, false gives 2; a second signIn in one test replaces the
        // stored session.
        SessionManager(app).createSession(
            data.getInt("id"), if (login.getBoolean("is_admin")) 1 else 2,
            data.getInt("club"), club.getInt("region_id"), club.getInt("zone_id")
        )
        DataHolder.initialize(app)
    }

    /**
     * Screens showing one item read it from the int extra "ID"; a null id leaves the extra off, as
     * the add screens need.
     */
    private inline fun <reified T : Activity> start(id: Int? = null): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
        id?.let { intent.putExtra("ID", it) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun oldApi(path: String, body: JSONObject) = backend.post("api/$path", body)
    /**
     * Read from the backend so a test checks what was stored, not what the screen shows.
     */
    private fun project(id: Int) = oldApi("projects/get_project_data", JSONObject().put("id", id)).getJSONObject("data")
    private fun projectImages(id: Int) = oldApi("projects/get_project_pic", JSONObject().put("id", id))

    /**
     * Types into a LiveInput as a user does and taps the first suggestion of its dropdown. The view
     * opens the dropdown itself only in a visible window, which Robolectric's is not: open it as it would.
     */
    private fun pick(input: LiveInput, text: String) {
        // Child 1 of a LiveInput is its text box and child 0 its list of chosen tags, which tags()
        // reads.
        val box = input.getChildAt(1) as AutoCompleteTextView
        box.requestFocus()
        box.setText(text)
        // Suggestions fill the adapter only after the text changes, so the dropdown is opened once
        // rows are there.
        waitFor { box.adapter.count > 0 }
        box.showDropDown()
        ShadowLooper.idleMainLooper()
        // The popup is a private field of AutoCompleteTextView, reached by reflection to get its
        // list of rows.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(box) as ListPopupWindow
        val rows = popup.listView!!
        // performItemClick runs the item click listener as a tap would, so the LiveInput takes the
        // first suggestion as a tag.
        rows.performItemClick(rows.getChildAt(0), 0, rows.adapter.getItemId(0))
    }

    private fun tags(input: LiveInput) = (input.getChildAt(0) as ListView).adapter.let { a ->
        (0 until a.count).map { (a.getItem(it) as LIItem).title }
    }

    private fun pickDate(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from zero, so month 1 is February.
        dialog.updateDate(year, month, day)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun confirmDialog() {
        // Idling first lets a dialog whose showing was posted come up before it is read.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** Drags the list upwards, as a finger does, until its last row is on screen. */
    private fun scrollToEnd(list: ListView) {
        // At most 40 drags; returns as soon as the last adapter row is on screen and its bottom
        // fits inside the list.
        repeat(40) {
            ShadowLooper.idleMainLooper()
            if (list.lastVisiblePosition == list.adapter.count - 1 && list.childCount > 0 &&
                list.getChildAt(list.childCount - 1).bottom <= list.height) return
            // Each drag goes down at 90% of the height and takes eight moves of 10%, 50 ms apart:
            // with a height of 1000, from 900 to 100. Idling after each move lets layout and any
            // page load run.
            val x = list.width / 2f
            var t = SystemClock.uptimeMillis()
            var y = list.height * 0.9f
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            repeat(8) {
                t += 50; y -= list.height * 0.1f
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
                ShadowLooper.idleMainLooper()
            }
            // The finger lifts 500 ms after the last move, so little or no fling velocity remains
            // and the list stays where the drag left it.
            t += 500
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        }
    }

    /**
     * The adapters of both project lists hold Project objects.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Project).title }

    @Test
    fun addMenuShowsEveryTileToAnAdminAndTwoToOthers() {
        signIn("1002")
        val member = start<AddActivity>()
        val shown = listOf(R.id.add_project, R.id.add_administration_activity, R.id.add_post, R.id.add_notification, R.id.add_event)
            .map { member.findViewById<View>(it).visibility == View.VISIBLE }
        // Member 1002 sees only the project and administration activity tiles.
        assertEquals(listOf(true, true, false, false, false), shown)
        member.findViewById<View>(R.id.add_project).performClick()
        assertEquals(AddProject::class.java.name, shadowOf(member).nextStartedActivity.component?.className)

        // Signing in as 1001 replaces the session, and that member sees all five tiles.
        signIn("1001")
        val admin = start<AddActivity>()
        assertTrue(listOf(R.id.add_project, R.id.add_administration_activity, R.id.add_post, R.id.add_notification, R.id.add_event)
            .all { admin.findViewById<View>(it).visibility == View.VISIBLE })
    }

    @Test
    fun newProjectIsCreatedAndOpensInTheEditScreen() {
        signIn("1002")
        val screen = start<AddProject>()
        screen.findViewById<EditText>(R.id.add_project_title).setText("Hospital painting")
        pick(screen.findViewById(R.id.add_project_chairman), "Fathima")
        // Spinner position 2 is expected to be stored as project_type "16".
        screen.findViewById<Spinner>(R.id.add_project_type).setSelection(2)
        // Month 1 is February, so the stored date is expected as 2025-02-14.
        pickDate(screen.findViewById(R.id.add_project_date), 2025, 1, 14)
        screen.findViewById<EditText>(R.id.add_project_venue).setText("General hospital")
        screen.findViewById<EditText>(R.id.add_project_beneficiaries).setText("250")
        screen.findViewById<EditText>(R.id.add_project_lion_hours).setText("6")
        screen.findViewById<EditText>(R.id.add_project_value).setText("12500.50")
        screen.findViewById<EditText>(R.id.add_project_qty).setText("3")
        // One click checks the box, stored as rc_participated 1.
        screen.findViewById<CheckBox>(R.id.add_project_rc_participation).performClick()
        screen.findViewById<EditText>(R.id.add_project_description).setText("Wards repainted.")
        screen.findViewById<Button>(R.id.add_project_btn).performClick()

        // The edit screen opens only after the create request replies, so this waits for it.
        var next: Intent? = null
        waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(EditProjectActivity::class.java.name, next!!.component?.className)
        // The new project's id reaches the edit screen as extra "ID" and is used here to read it
        // back.
        val created = project(next!!.getIntExtra("ID", 0))
        assertEquals("Hospital painting", created.getString("title"))
        assertEquals(6, created.getJSONObject("chairman").getInt("id"))
        assertEquals("16", created.getString("project_type"))
        assertEquals("2025-02-14", created.getString("project_date"))
        assertEquals("250", created.getString("beneficiaries"))
        assertEquals(1, created.getInt("rc_participated"))
        // The add form clears its fields after a successful save.
        assertEquals("", screen.findViewById<EditText>(R.id.add_project_title).text.toString())
    }

    @Test
    fun projectFormShowsEveryFailedCheckAndSendsNothing() {
        signIn("1002")
        val screen = start<AddProject>()
        val errors = screen.findViewById<TextView>(R.id.add_project_errors)
        // With every field empty the seven messages come one per line, each starting with "# ", in
        // this order.
        screen.findViewById<Button>(R.id.add_project_btn).performClick()
        assertEquals(
            listOf("# Title field cannot be empty.", "# You must select project chairman", "# Invalid date.",
                "# Invalid number of beneficiaries", "# Lion Hours must be a number", "# Quantity field must be a number",
                "# project value is invalid"),
            errors.text.trim().lines()
        )
        assertEquals(View.VISIBLE, errors.visibility)

        // unlimited beneficiaries: the count is cleared, disabled and no longer checked
        screen.findViewById<EditText>(R.id.add_project_beneficiaries).setText("12")
        screen.findViewById<CheckBox>(R.id.add_project_unlimited_beneficiaries).performClick()
        assertEquals("", screen.findViewById<EditText>(R.id.add_project_beneficiaries).text.toString())
        assertFalse(screen.findViewById<EditText>(R.id.add_project_beneficiaries).isEnabled)
        // 4.5 is expected to fail the lion hours check, while 2 passes as a quantity and 1e3x
        // fails as a value.
        screen.findViewById<EditText>(R.id.add_project_lion_hours).setText("4.5")
        screen.findViewById<EditText>(R.id.add_project_qty).setText("2")
        screen.findViewById<EditText>(R.id.add_project_value).setText("1e3x")
        screen.findViewById<Button>(R.id.add_project_btn).performClick()
        val second = errors.text.trim().lines()
        assertFalse(second.contains("# Invalid number of beneficiaries"))
        assertFalse(second.contains("# Quantity field must be a number"))
        assertTrue(second.contains("# Lion Hours must be a number"))
        assertTrue(second.contains("# project value is invalid"))
        // The test expects no project with id 8, which shows the failed form created nothing.
        ShadowLooper.idleMainLooper()
        assertFalse(oldApi("projects/get_project_data", JSONObject().put("id", 8)).getBoolean("status"))
    }

    @Test
    fun editScreenLoadsTheProjectAndSavesFieldsAndParticipants() {
        signIn("1002")
        // Opens project 1 for editing.
        val screen = start<EditProjectActivity>(1)
        val title = screen.findViewById<EditText>(R.id.edit_project_title)
        val participants = screen.findViewById<LiveInput>(R.id.edit_project_participants)
        // Title and participants load asynchronously, so both are awaited before editing.
        waitFor { title.text.toString() == "Lake shore clean-up" && tags(participants).size == 2 }
        assertEquals(listOf("Fathima Nazeer"), tags(screen.findViewById(R.id.edit_project_chairman)))
        assertEquals("500", screen.findViewById<EditText>(R.id.edit_project_beneficiaries).text.toString())

        title.setText("Lake shore clean-up, second round")
        pick(participants, "Gayan")
        screen.findViewById<Button>(R.id.edit_project_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully Updated Project." }
        val saved = project(1)
        assertEquals("Lake shore clean-up, second round", saved.getString("title"))
        val ids = saved.getJSONArray("participants").let { a -> (0 until a.length()).map { a.getJSONObject(it).getInt("id") } }
        // The two participants already saved, ids 1 and 10, stay first and the picked member, 7,
        // is added last.
        assertEquals(listOf(1, 10, 7), ids)
    }

    @Test
    fun editFormShowsItsFailedChecksAndKeepsTheSavedProject() {
        signIn("1002")
        val screen = start<EditProjectActivity>(1)
        val title = screen.findViewById<EditText>(R.id.edit_project_title)
        waitFor { title.text.toString() == "Lake shore clean-up" }
        // A title of only spaces counts as empty.
        title.setText(" ")
        screen.findViewById<EditText>(R.id.edit_project_qty).setText("two")
        screen.findViewById<Button>(R.id.edit_project_btn).performClick()
        // Only these two checks fail, since the other fields still hold the loaded project.
        assertEquals(listOf("# Title field cannot be empty.", "# Quantity field must be a number"),
            screen.findViewById<TextView>(R.id.edit_project_errors).text.trim().lines())
        ShadowLooper.idleMainLooper()
        // Idling lets any request the click posted run before the stored title is checked as
        // unchanged.
        assertEquals("Lake shore clean-up", project(1).getString("title"))
    }

    @Test
    fun galleryImagesAreAddedSetAsMainImageAndDeleted() {
        signIn("1002")
        val screen = start<EditProjectActivity>(1)
        val grid = screen.findViewById<GridView>(R.id.ser_upload_grid)
        fun slot(i: Int) = grid.getChildAt(i)
        // The grid has six slots; an id of 0 marks an empty slot, so a non-zero id in slot 1 shows
        // the project's saved images have loaded.
        waitFor { grid.childCount == 6 && (grid.adapter.getItem(1) as Image).id != 0 }

        // pick an image for the first empty slot
        val jpeg = File(screen.cacheDir, "picked.jpg")
        // A real 40 by 30 JPEG gives the upload a file that decodes.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg)
        slot(2).findViewById<View>(R.id.upload_image).performClick()
        // Tapping an empty slot asks for content with ACTION_GET_CONTENT; receiveResult hands back
        // the file's uri as a picker would.
        val pickIntent = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.intent.action)
        shadowOf(screen).receiveResult(pickIntent.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        waitFor { (grid.adapter.getItem(2) as Image).id != 0 }
        val added = (grid.adapter.getItem(2) as Image).id
        // The project now has three images.
        assertEquals(3, projectImages(1).getJSONArray("images").length())

        ShadowLooper.idleMainLooper()
        slot(2).findViewById<View>(R.id.service_image_set_btn).performClick()
        confirmDialog()
        waitFor { ShadowToast.getTextOfLatestToast() == "Project image updated" }
        // Setting the main image stores the new image's id as project_image.
        assertEquals(added, projectImages(1).getInt("project_image"))

        slot(2).findViewById<View>(R.id.service_image_delete_btn).performClick()
        confirmDialog()
        waitFor { (grid.adapter.getItem(2) as Image).id == 0 }
        val left = projectImages(1).getJSONArray("images")
        // After the delete only files 4 and 5 are left.
        assertEquals(listOf(4, 5), (0 until left.length()).map { left.getJSONObject(it).getInt("file_id") }.sorted())
    }

    @Test
    fun activeProjectsListOpensAProjectWithItsSliderAndParticipants() {
        signIn("1002")
        val list = start<ActiveProjectsActivity>().findViewById<ListView>(R.id.active_projects_list_1)
        // A laid-out row view is needed to click, so this waits for children as well as three
        // rows.
        waitFor { list.adapter.count == 3 && list.childCount > 0 }
        assertEquals(listOf("Lake shore clean-up", "Free eye camp", "School book donation"), titles(list))
        list.getChildAt(0).performClick()
        // The list's context is the activity, so its shadow records the start.
        val open = shadowOf(list.context as Activity).nextStartedActivity
        assertEquals(ProjectViewActivity::class.java.name, open.component?.className)

        val view = Robolectric.buildActivity(ProjectViewActivity::class.java, open).setup().get()
        val participants = view.findViewById<android.widget.LinearLayout>(R.id.project_view_participants)
        val slider = view.findViewById<ViewPager>(R.id.project_view_slider)
        // Participants and slider images load asynchronously; two of each are expected.
        waitFor { participants.childCount == 2 && slider.adapter!!.count == 2 }
        val texts = visibleTexts(view.window.decorView)
        assertTrue(texts.containsAll(listOf("Lake shore clean-up", "Fathima Nazeer", "Lakeside", "15000 LKR", "Anura Silva", "Janaki Herath")))

        // Tapping a participant opens that member's profile.
        participants.getChildAt(0).performClick()
        val profileIntent = shadowOf(view).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profileIntent.component?.className)
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, profileIntent).setup().get()
        val name = profile.findViewById<TextView>(R.id.user_profile_name)
        waitFor { name.text.toString() == "Anura Silva" }
        assertEquals("Engineer", profile.findViewById<TextView>(R.id.user_profile_occupation).text.toString())
    }

    @Test
    fun myProjectsEditButtonOpensTheEditScreenOnlyWhileEditable() {
        signIn("1002")
        val list = start<MyProjectsActivity>().findViewById<ListView>(R.id.my_projects_list)
        // Rows 0 and 1 are both read below, so at least two must be laid out.
        waitFor { list.adapter.count == 3 && list.childCount >= 2 }
        val editable = list.getChildAt(0).findViewById<View>(R.id.my_projects_list_item_edit_btn)
        assertEquals(View.VISIBLE, editable.visibility)
        // Project 1 shows an edit button; the second row shows none.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.my_projects_list_item_edit_btn).visibility)
        editable.performClick()
        val open = shadowOf(list.context as Activity).nextStartedActivity
        assertEquals(EditProjectActivity::class.java.name, open.component?.className)
        // The edit screen is opened with the row's project id, 1.
        assertEquals(1, open.getIntExtra("ID", 0))
    }

    @Test
    fun bothListsPageAsYouScrollWithEveryRowOnce() {
        signIn("1002")
        // Twelve more projects, created by user 2 with user 2 as chairman, fill more than one
        // page.
        for (t in (1..12).map { "Project $it" }) {
            val r = oldApi("projects/create_project", JSONObject().put("user_id", 2).put("title", t).put("chairman_id", JSONArray().put(2))
                .put("project_type", "14").put("project_date", "2025-02-01"))
            assertTrue(r.getBoolean("status"))
        }
        // Each list screen gets the same check in turn.
        for (screen in listOf(ActiveProjectsActivity::class.java to R.id.active_projects_list_1, MyProjectsActivity::class.java to R.id.my_projects_list)) {
            val list = Robolectric.buildActivity(screen.first).setup().get().findViewById<ListView>(screen.second)
            // The first page holds 10 rows.
            waitFor { list.adapter.count == 10 }
            scrollToEnd(list)
            waitFor { list.adapter.count >= 15 }
            ShadowLooper.idleMainLooper()
            // The test expects 15 rows after scrolling, each title exactly once, so no page is
            // loaded twice.
            assertEquals(15, titles(list).size)
            assertEquals(15, titles(list).toSet().size)
        }
    }
}
