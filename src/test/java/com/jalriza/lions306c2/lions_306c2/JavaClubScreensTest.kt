/*
 * Drives the Java screens one at a time under Robolectric against the stub's old API, checking
 * lists, paging, create and edit forms, image picking, validation messages and navigation between
 * screens. Each test first signs in the way LoginActivity and NewsActivity would, filling
 * SessionManager and DataHolder, then builds the screen directly by intent, with an "ID" extra
 * where the screen shows one record. Screens started from another are taken from the activity's
 * started intents and built in turn. Server state is checked by posting to the old API or by
 * reading its bare-array list endpoints over HTTP; DataHolder and UsersPagination are cleared
 * before each test because they are static.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.config.Config
import com.jalriza.lions306c2.lions_306c2.objs.AdministrationActivity
import com.jalriza.lions306c2.lions_306c2.objs.Club
import com.jalriza.lions306c2.lions_306c2.objs.Event
import com.jalriza.lions306c2.lions_306c2.objs.Image
import com.jalriza.lions306c2.lions_306c2.objs.Member
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager
import com.jalriza.lions306c2.lions_306c2.utils.Updater
import com.jalriza.lions306c2.lions_306c2.utils.UsersPagination
import com.soundcloud.android.crop.Crop
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

/**
 * The older Java screens for administration, events, posts, notifications, members, clubs,
 * profile and settings, each started by intent against the stub's old API.
 */
@RunWith(RobolectricTestRunner::class)
class JavaClubScreensTest {
    /**
     * A fresh stub per test; oldApi, user, adminActivity and oldList read and write it.
     */
    @get:Rule
    val backend = StubBackend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() {
        // The statics of the Java part outlive a test: start from a fresh process state.
        DataHolder.clear_data()
        UsersPagination.resetPagination()
    }

    /** Logs in as LoginActivity does (session, then the Updater chain), then fills DataHolder as NewsActivity does. */
    private fun signIn(memberId: String) {
        // The login reply holds the member in "data" and the club in "club"; is_admin becomes
        // session role 1, any other member role 2.
        val login = oldApi("users/login", JSONObject().put("member_id", memberId).put("password", "secret"))
        val data = login.getJSONObject("data")
        val club = login.getJSONObject("club")
        SessionManager(app).createSession(
            data.getInt("id"), if (login.getBoolean("is_admin")) 1 else 2,
            data.getInt("club"), club.getInt("region_id"), club.getInt("zone_id")
        )
        // Updater reports completion through its callback; waitFor spins until it has run, and
        // only then is DataHolder filled from the updated data.
        var done = false
        Updater(app).updateUserData { done = true }
        waitFor { done }
        DataHolder.initialize(app)
    }

    /**
     * The old API lives under "api/" on the stub and is called without a token.
     */
    private fun oldApi(path: String, body: JSONObject) = backend.post("api/$path", body)
    private fun user(id: Int) = oldApi("users/get_user_data", JSONObject().put("user_id", id)).getJSONObject("data")
    private fun adminActivity(id: Int) = oldApi("administration_activities/view", JSONObject().put("id", id)).getJSONObject("data")
    /** A list endpoint of the old API, which answers with a bare array. */
    private fun oldList(path: String): JSONArray {
        val connection = URL(backend.url + "api/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"page": 0, "per_page": 50}""".toByteArray()) }
        return JSONArray(connection.inputStream.bufferedReader().readText())
    }

    /**
     * Builds the screen with an intent carrying "ID" only when an id is given; setup() runs it to
     * resumed, so loading has begun on return.
     */
    private inline fun <reified T : Activity> start(id: Int? = null): T {
        val intent = Intent(app, T::class.java)
        id?.let { intent.putExtra("ID", it) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Takes the next intent the screen started, which also consumes it, checks that it targets the
     * expected class and builds that screen from it.
     */
    private fun <T : Activity> open(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun type(screen: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> screen.findViewById<TextView>(id).text = text }

    private fun click(screen: Activity, id: Int) = assertTrue(screen.findViewById<View>(id).performClick())

    /**
     * Taps the date field, sets the date in the dialog it opened and confirms; month is
     * zero-based, so month 1 is February, as the test checking "2025-02-03" shows.
     */
    private fun pickDate(field: View, year: Int, month: Int, day: Int) {
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the confirmed date reach the field before the caller reads
        // or submits it.
        ShadowLooper.idleMainLooper()
    }

    /** A small real JPEG, as a gallery would hand it over. */
    private fun jpeg(name: String, width: Int, height: Int) = File(app.cacheDir, name).also {
        // Written under the app's cache directory so the file URI points to a readable image of
        // the given size.
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }

    /** Answers the image picker that the screen started with the file. */
    private fun pickImage(screen: Activity, file: File) {
        // These screens ask for images with ACTION_GET_CONTENT; the result carries the file's URI.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Drags the list upwards, as a finger does, until its last row is on screen. */
    private fun scrollToEnd(list: ListView) {
        // Gives up after 40 drags, so a list that never reaches its end lets the caller's later
        // wait fail rather than loop.
        repeat(40) {
            ShadowLooper.idleMainLooper()
            val last = list.getChildAt(list.childCount - 1)
            // Done when the adapter's last row is the last one visible and its bottom fits within
            // the list.
            if (list.lastVisiblePosition == list.adapter.count - 1 && last != null && last.bottom <= list.height) return
            val x = list.width / 2f
            var t = SystemClock.uptimeMillis()
            // Each drag starts at 90% of the list's height and moves up in 8 steps of 10%, 80% of
            // the height in all, 50 apart in event time.
            var y = list.height * 0.9f
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            repeat(8) {
                t += 50; y -= list.height * 0.1f
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
                ShadowLooper.idleMainLooper()
            }
            // The finger lifts 500 after the last move, at the same spot.
            t += 500
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun shown(screen: Activity) = visibleTexts(screen.window.decorView)
    /**
     * One list of visible texts per on-screen row, in row order; off-screen rows are absent.
     */
    private fun rows(list: ListView) = (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }

    // ------------------------------------------------------------------ administration

    @Test
    fun administrationListShowsTheClubsActivitiesAndOpensThemForViewAndEdit() {
        signIn("1002")
        val screen = start<Administration>()
        val list = screen.findViewById<ListView>(R.id.administration_listview)
        // Member 1002's club has two administration activities.
        waitFor { list.childCount == 2 }
        assertEquals("January board meeting", rows(list)[0][0])
        assertTrue(rows(list)[0].containsAll(listOf("Regular/Board Meetings", "2025-01-08")))
        // The first row shows the pending status mark and the second has its edit button gone.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.administration_list_item_status_pending).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.administration_list_item_edit_btn).visibility)

        list.getChildAt(0).findViewById<View>(R.id.administration_list_item_edit_btn).performClick()
        // The edit button starts a screen for activity 1; the intent is consumed here so the next
        // open sees the row click's intent.
        assertEquals(1, shadowOf(screen).nextStartedActivity.getIntExtra("ID", 0))
        list.getChildAt(1).performClick()
        val view = open(screen, AdministrationView::class.java)
        waitFor { "Three new members inducted" in shown(view) }
    }

    @Test
    fun administrationAndEventListsPageAsYouScrollWithEveryRowOnce() {
        signIn("1001")
        for (i in 1..12) {
            // Twelve of each are created as member 1001, on top of three events and two activities
            // already at the stub, making 15 and 14.
            assertTrue(oldApi("events/create_event", JSONObject().put("user_id", 1).put("title", "Event $i").put("date", "2025-05-01")).getBoolean("status"))
            assertTrue(oldApi("administration_activities/create", JSONObject().put("user_id", 1).put("title", "Meeting $i")
                .put("type", "27").put("date", "2025-05-01")).getBoolean("status"))
        }
        val lists = listOf(start<EventsActivity>().findViewById<ListView>(R.id.event_list) to 15,
            start<Administration>().findViewById<ListView>(R.id.administration_listview) to 14)
        for ((list, total) in lists) {
            // The first page holds 10 rows; scrolling to its end loads the rest.
            waitFor { list.adapter.count == 10 }
            scrollToEnd(list)
            waitFor { list.adapter.count == total }
            // A second scroll to the end and a looper idle give a repeated page request the chance
            // to add rows again.
            scrollToEnd(list)
            ShadowLooper.idleMainLooper()
            // Rows are Event or AdministrationActivity depending on the list; as many distinct
            // titles as rows means no row appears twice.
            val rows = (0 until list.adapter.count).map { list.adapter.getItem(it).let { row -> (row as? Event)?.title ?: (row as AdministrationActivity).title } }
            assertEquals(total, rows.toSet().size)
        }
    }

    @Test
    fun newAdministrationActivityIsCreatedAndOpensInTheEditScreen() {
        signIn("1002")
        val screen = start<AddAdministrationActivity>()
        type(screen, R.id.add_admin_activity_title to "Dues collected", R.id.add_admin_activity_description to "All paid.")
        // Type position 2 is stored as "21" and the picked date as "2025-02-03".
        screen.findViewById<Spinner>(R.id.add_admin_activity_type).setSelection(2)
        pickDate(screen.findViewById(R.id.add_admin_activity_date), 2025, 1, 3)
        click(screen, R.id.add_admin_activity_btn)

        var next: Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in next the moment one appears.
        waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(EditAdministration::class.java.name, next!!.component?.className)
        val created = adminActivity(next!!.getIntExtra("ID", 0))
        assertEquals("Dues collected", created.getString("title"))
        assertEquals("21", created.getString("type"))
        assertEquals("2025-02-03", created.getString("date"))
        // A successful create clears the title field.
        assertEquals("", screen.findViewById<EditText>(R.id.add_admin_activity_title).text.toString())
    }

    @Test
    fun editAdministrationSavesTheFormAndFillsAndEmptiesImageSlots() {
        signIn("1002")
        val screen = start<EditAdministration>(1)
        val title = screen.findViewById<EditText>(R.id.edit_admin_activity_title)
        val grid = screen.findViewById<GridView>(R.id.edit_admin_activity_upload_grid)
        // Each grid slot's item is an Image; id 0 marks an empty slot.
        fun slot(i: Int) = grid.adapter.getItem(i) as Image
        // Loaded once the title is filled, the first slot holds an image and all four slots are
        // laid out.
        waitFor { title.text.toString() == "January board meeting" && slot(0).id != 0 && grid.childCount == 4 }
        assertEquals("Regular/Board Meetings", Config.ADMINISTRATION_TYPES[screen.findViewById<Spinner>(R.id.edit_admin_activity_type).selectedItemPosition].value)
        assertEquals(listOf(0, 0, 0), (1..3).map { slot(it).id })

        // Slot index 2 is the third slot, stored at the stub as img_3.
        grid.getChildAt(2).findViewById<View>(R.id.admin_upload_image).performClick()
        pickImage(screen, jpeg("picked.jpg", 40, 30))
        waitFor { slot(2).id != 0 }
        assertTrue(adminActivity(1).getString("img_3").endsWith(".jpg"))

        ShadowLooper.idleMainLooper()
        // Idling first lets the grid redraw after the upload before its first slot's delete button
        // is clicked.
        grid.getChildAt(0).findViewById<View>(R.id.admin_image_delete_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { slot(0).id == 0 }
        // The emptied first slot is stored as "0".
        assertEquals("0", adminActivity(1).getString("img_1"))

        title.setText("January board meeting, minutes")
        click(screen, R.id.edit_admin_activity_btn)
        waitFor { adminActivity(1).getString("title") == "January board meeting, minutes" }
        // Saving the title keeps the loaded type "27".
        assertEquals("27", adminActivity(1).getString("type"))
    }

    @Test
    fun administrationViewShowsTheActivityAndItsImages() {
        signIn("1002")
        val screen = start<AdministrationView>(1)
        val slider = screen.findViewById<ViewPager>(R.id.administration_view_slider)
        // Activity 1 has one image, so the slider has one page.
        waitFor { slider.adapter!!.count == 1 }
        assertTrue(shown(screen).containsAll(listOf("January board meeting", "Monthly board meeting.", "Regular/Board Meetings", "2025-01-08")))
    }

    // ------------------------------------------------------------------ events, posts, notifications

    @Test
    fun eventsListShowsEveryEvent() {
        signIn("1002")
        val list = start<EventsActivity>().findViewById<ListView>(R.id.event_list)
        waitFor { list.childCount == 3 }
        // Rows show date, title and description in that order.
        assertEquals(listOf("2025-04-05", "Leadership workshop", "For incoming officers."), rows(list)[0])
    }

    @Test
    fun newEventIsCreatedOnThePickedDate() {
        signIn("1001")
        val screen = start<AddEventActivity>()
        type(screen, R.id.add_event_title to "Charity walk", R.id.add_event_description to "From the lake at 7 am.")
        // Month 5 is June: the event is stored as "2025-06-01".
        pickDate(screen.findViewById(R.id.add_event_date), 2025, 5, 1)
        click(screen, R.id.add_event_btn)
        waitFor { toast() == "Successfully Created New Event." }
        // The newest event comes first in the list endpoint.
        val event = oldList("events/get_events").getJSONObject(0)
        assertEquals("Charity walk", event.getString("title"))
        assertEquals("2025-06-01", event.getString("date"))
        // The title field is cleared after a successful create.
        assertEquals("", screen.findViewById<TextView>(R.id.add_event_title).text.toString())
    }

    @Test
    fun newPostIsCreatedWithThePickedImage() {
        signIn("1001")
        val screen = start<AddPostActivity>()
        type(screen, R.id.add_post_title to "Blood drive", R.id.add_post_description to "Saturday at the club house.")
        // The upload button opens the picker that pickImage answers.
        click(screen, R.id.add_post_upload_btn)
        pickImage(screen, jpeg("post.jpg", 60, 40))
        click(screen, R.id.add_post_btn)
        waitFor { toast() == "Successfully Created New Post." }
        val post = oldList("posts/get_posts").getJSONObject(0)
        assertEquals("Blood drive", post.getString("title"))
        assertTrue(post.getBoolean("img_exists"))
    }

    @Test
    fun newNotificationIsSentToEveryone() {
        signIn("1001")
        val screen = start<AddNotificationActivity>()
        type(screen, R.id.add_notification_subject to "Dues", R.id.add_notification_body to "Pay by Friday.")
        click(screen, R.id.add_notification_btn)
        waitFor { toast() == "Successfully Created New Notification." }
        assertEquals("Dues", oldList("notifications/get_notifications").getJSONObject(0).getString("subject"))
    }

    @Test
    fun createFormsListEveryMissingFieldAndSendNothing() {
        signIn("1001")
        val post = start<AddPostActivity>()
        // Every missing field gets its own "#" line, an unpicked image included.
        click(post, R.id.add_post_btn)
        assertEquals(
            listOf("# Title field cannot be empty.", "# Description field cannot be empty.", "# Please Select a image"),
            post.findViewById<TextView>(R.id.add_post_errors).text.trim().lines()
        )
        val notification = start<AddNotificationActivity>()
        // A subject of only spaces counts as empty.
        type(notification, R.id.add_notification_subject to "  ")
        click(notification, R.id.add_notification_btn)
        assertEquals(
            listOf("# Title field cannot be empty.", "# Description field cannot be empty."),
            notification.findViewById<TextView>(R.id.add_notification_errors).text.trim().lines()
        )
        val event = start<AddEventActivity>()
        // A date that does not exist is refused before sending.
        type(event, R.id.add_event_title to "Walk", R.id.add_event_date to "2025-02-30")
        click(event, R.id.add_event_btn)
        assertEquals("# Invalid date.", event.findViewById<TextView>(R.id.add_event_errors).text.trim())
        // After an idle, the stub still holds its 4 posts, 3 notifications and 3 events, so none
        // of the three forms sent anything.
        ShadowLooper.idleMainLooper()
        assertEquals(4, oldList("posts/get_posts").length())
        assertEquals(3, oldList("notifications/get_notifications").length())
        assertEquals(3, oldList("events/get_events").length())
    }

    @Test
    fun aRefusedCreateKeepsTheInputForAnotherTry() {
        signIn("1002") // not an admin: the server refuses
        val screen = start<AddNotificationActivity>()
        type(screen, R.id.add_notification_subject to "Dues", R.id.add_notification_body to "Pay by Friday.")
        click(screen, R.id.add_notification_btn)
        waitFor { toast() == "Failed to Create" }
        assertEquals("Dues", screen.findViewById<TextView>(R.id.add_notification_subject).text.toString())
        // The refused request left the stub's three notifications as they were.
        assertEquals(3, oldList("notifications/get_notifications").length())
    }

    // ------------------------------------------------------------------ members and clubs

    @Test
    fun membersAreSearchedAndOpenTheirProfile() {
        signIn("1006")
        val screen = start<MembersActivity>()
        val list = screen.findViewById<ListView>(R.id.members_list)
        // Without a search the first page shows 10 members.
        waitFor { list.adapter.count == 10 }
        // The lower-case "hillcrest" finds the two members of the Hillcrest club.
        type(screen, R.id.member_search_et to "hillcrest")
        click(screen, R.id.member_search_btn)
        waitFor { list.adapter.count == 2 && list.childCount == 2 }
        assertEquals(listOf("Chaminda Jayasuriya", "Gayan Kumara"), rows(list).map { it[0] })
        // The third text in a row is the member's club.
        assertEquals("Lions Club of Hillcrest", rows(list)[0][2])

        list.getChildAt(1).performClick()
        val profile = open(screen, UserProfileActivity::class.java)
        waitFor { profile.findViewById<TextView>(R.id.user_profile_name).text.toString() == "Gayan Kumara" }
        assertTrue(shown(profile).contains("Hillcrest"))
    }

    @Test
    fun membersPageWithPreviousAndNext() {
        signIn("1006")
        // PER_PAGE is static: set before the screen starts, the 10 members page as 4, 4 and 2,
        // showing "1 / 3".
        UsersPagination.PER_PAGE = 4
        val screen = start<MembersActivity>()
        val list = screen.findViewById<ListView>(R.id.members_list)
        val page = screen.findViewById<TextView>(R.id.members_page_nu)
        val prev = screen.findViewById<Button>(R.id.member_prev_btn)
        val next = screen.findViewById<Button>(R.id.member_next_btn)
        waitFor { page.text.toString() == "1 / 3" && list.adapter.count == 4 }
        // Previous is disabled on the first page and next on the last.
        assertFalse(prev.isEnabled)
        next.performClick()
        waitFor { page.text.toString() == "2 / 3" }
        next.performClick()
        waitFor { page.text.toString() == "3 / 3" && list.adapter.count == 2 }
        assertFalse(next.isEnabled)
        assertEquals("Janaki Herath", (list.adapter.getItem(1) as Member).name)
        prev.performClick()
        waitFor { page.text.toString() == "2 / 3" }
        assertTrue(next.isEnabled && prev.isEnabled)
    }

    @Test
    fun clubsListOpensTheClubsDetails() {
        signIn("1006")
        val screen = start<ClubsActivity>()
        val list = screen.findViewById<ListView>(R.id.clubs_list)
        waitFor { list.adapter.count == 4 && list.childCount > 1 }
        // The four clubs come in alphabetical order.
        assertEquals(listOf("Hillcrest", "Lakeside", "Riverside", "Seaview"), (0 until 4).map { (list.adapter.getItem(it) as Club).name })
        list.getChildAt(1).performClick()
        val club = open(screen, ClubViewActivity::class.java)
        waitFor { "L.C Of Lakeside" in shown(club) }
        // The club screen shows the club's details along with its zone, region and district.
        assertTrue(shown(club).containsAll(listOf("1001", "Zone 1A", "Region 1", "Anura Silva", "District 306 C2", "lakeside@club.example")))
    }

    // ------------------------------------------------------------------ profile and settings

    @Test
    fun profileShowsTheMemberAndUploadsASquareCroppedPicture() {
        signIn("1002")
        val screen = start<ProfileActivity>()
        // The bitmap before the upload, to tell the new picture apart.
        val before = DataHolder.PROFILE_PICTURE
        assertTrue(shown(screen).containsAll(listOf("Bimali Fernando", "Lakeside")))
        click(screen, R.id.pic_upload)
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The picker is started with Crop's pick request code; its result leads to a crop request
        // with a 1:1 aspect.
        assertEquals(Crop.REQUEST_PICK, picker.requestCode)
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg("gallery.jpg", 80, 50))))

        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Crop.REQUEST_CROP, crop.requestCode)
        assertEquals(1, crop.intent.getIntExtra("aspect_x", 0))
        assertEquals(1, crop.intent.getIntExtra("aspect_y", 0))
        // The crop screen writes to this output URI; the test writes a 50 by 50 JPEG there and
        // reports success.
        val output = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        ImageIO.write(BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "jpg", File(output.path!!))
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, output))

        waitFor { toast() == "Profile Picture Updated.." }
        // The new picture comes back from the stub, is stored as the app's profile picture and shown.
        val picture = screen.findViewById<ImageView>(R.id.profile_pic)
        // Checked by identity: the new bitmap replaces DataHolder.PROFILE_PICTURE and the profile
        // picture shows that same object.
        waitFor { DataHolder.PROFILE_PICTURE !== before && (picture.drawable as BitmapDrawable).bitmap === DataHolder.PROFILE_PICTURE }
        // The stub stores the picture under an uploads path starting "profile-".
        assertTrue(oldApi("users/get_profile_pic", JSONObject().put("user_id", 2)).getJSONObject("data").getString("img_path").contains("/uploads/profile-"))
    }

    @Test
    fun editedProfileIsSavedUnderTheMembersNameAndTheScreenCloses() {
        signIn("1002")
        val screen = start<EditProfileActivity>()
        assertEquals("Bimali Fernando", screen.findViewById<TextView>(R.id.edit_name).text.toString())
        type(screen, R.id.edit_name to "Bimali Perera", R.id.edit_occupation to "Teacher")
        click(screen, R.id.edit_profile_btn)
        // A successful save finishes the screen.
        waitFor { screen.isFinishing }
        assertEquals("Bimali Perera", user(2).getString("username"))
        assertEquals("Teacher", user(2).getString("occupation"))
        // the next screens show the new name: the profile and the drawer's header
        assertTrue("Bimali Perera" in shown(start<ProfileActivity>()))
        // The drawer header of a screen started after the save shows the new name.
        val drawer = start<EventsActivity>().findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
        assertEquals("Bimali Perera", drawer.findViewById<TextView>(R.id.drawer_profile_name).text.toString())
    }

    @Test
    fun editProfileNeedsANameABirthdayAndAValidEmail() {
        signIn("1002")
        val screen = start<EditProfileActivity>()
        // A blank name, a birthday not in the accepted form and an address without "@" each give
        // their own line.
        type(screen, R.id.edit_name to " ", R.id.edit_birthday to "14/05/1970", R.id.edit_email to "bimali.mail.example")
        click(screen, R.id.edit_profile_btn)
        assertEquals(
            listOf("# Name field cannot be empty.", "# Invalid birthday.", "# Invalid email address."),
            screen.findViewById<TextView>(R.id.edit_profile_errors).text.trim().lines()
        )
        ShadowLooper.idleMainLooper()
        // After an idle the screen is still open, so no save happened.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun passwordIsChangedAndTheNewOneLogsIn() {
        signIn("1003")
        val screen = start<ChangePasswordActivity>()
        type(screen, R.id.change_pass_current to "secret", R.id.change_pass_new to "lions306", R.id.change_pass_repeat to "lions306")
        click(screen, R.id.change_pass_btn)
        waitFor { toast() == "Successfully Changed Password." }
        // The stub now accepts the new password for member 1003; "loging" is the reply's own key.
        assertTrue(oldApi("users/login", JSONObject().put("member_id", "1003").put("password", "lions306")).getBoolean("loging"))
    }

    @Test
    fun passwordChecksShortMismatchedAndWrongCurrentPasswords() {
        signIn("1003")
        val screen = start<ChangePasswordActivity>()
        val errors = screen.findViewById<TextView>(R.id.change_pass_errors)
        // Five letters is too short, and the repeat differs: both errors show together.
        type(screen, R.id.change_pass_current to "secret", R.id.change_pass_new to "abcde", R.id.change_pass_repeat to "abcdf")
        click(screen, R.id.change_pass_btn)
        assertEquals(
            listOf("# Password must contain more than 5 letters ", "# Repeat password does not match new password"),
            errors.text.trim('\n').lines()
        )
        type(screen, R.id.change_pass_current to "wrong1", R.id.change_pass_new to "abcdef", R.id.change_pass_repeat to "abcdef")
        click(screen, R.id.change_pass_btn)
        // A wrong current password is reported by the server, and its message replaces the whole
        // error text.
        waitFor { errors.text.toString() == "Current Password is incorrect.." }
        // The refused change left the old password working.
        assertTrue(oldApi("users/login", JSONObject().put("member_id", "1003").put("password", "secret")).getBoolean("loging"))
    }

    @Test
    fun settingsOpenEditProfileAndChangePassword() {
        signIn("1002")
        val screen = start<SettingsActivity>()
        click(screen, R.id.settings_edit_profile)
        // open asserts that each button started the right screen and consumes its intent before
        // the next click.
        open(screen, EditProfileActivity::class.java)
        click(screen, R.id.settings_change_password)
        open(screen, ChangePasswordActivity::class.java)
    }
}
