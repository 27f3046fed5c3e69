/*
 * Checks the member's own profile form, reached from the drawer header of MainActivity, against a
 * stub backend under Robolectric: filling, saving, validation, picture upload and token renewal.
 * Each test signs in, starts the activity and waits for the splash to go, then opens the form
 * through the header and waits until the name field shows the server's value. Results are checked
 * on the stub by logging in as member 1001 and searching the user list. Waits in real time use a
 * latch that is never counted down, since Thread.sleep follows Robolectric's clock.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.net.URL
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Editing one's own profile and picture from the drawer header. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    /**
     * A fresh stub per test; atStub reads saved members back from it.
     */
    @get:Rule
    val backend = StubBackend()

    /**
     * Set by start or by the token test; header and the field helpers all read from it.
     */
    private lateinit var activity: Activity

    /**
     * Passes 30000 as waitFor's limit, for steps that go through the network and image handling.
     */
    private fun until(condition: () -> Boolean) = waitFor(30000, condition)

    /** Runs the app a second longer in real time (Thread.sleep runs on Robolectric's clock), for replies that must not come. */
    private fun settle() = repeat(25) { ShadowLooper.idleMainLooper(); CountDownLatch(1).await(40, TimeUnit.MILLISECONDS) }

    /**
     * Signs in at the stub first so the activity opens logged in, then waits for the flash view to
     * stop being visible.
     */
    private fun start(memberId: String) {
        backend.signIn(memberId)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { activity.findViewById<View>(R.id.flash).visibility != View.VISIBLE }
    }

    /**
     * A getter, so each use looks up the header of the current drawer again rather than keeping
     * one view.
     */
    private val header get() = activity.findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)

    /** Taps the drawer header and waits for the form to be filled from the server. */
    private fun openProfile(name: String) {
        header.performClick()
        until { activity.findViewById<EditText>(R.id.username)?.text?.toString() == name }
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    private fun save() = activity.findViewById<View>(R.id.save).performClick()
    /**
     * Returns null when the error view is hidden, so an error that has been cleared reads the same
     * as one never shown.
     */
    private fun error(id: Int) = activity.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    /** The member as the stub now holds it. */
    private fun atStub(memberId: String): JSONObject {
        // Logs in as member 1001 on every call, so the token is always current, even under
        // expiring tokens.
        val token = backend.post("api/auth/login", JSONObject().put("member_id", "1001").put("password", "secret"))
            .getString("access_token")
        // The search may match several members; first picks the row whose member_id is exactly the
        // one asked for and throws if none is.
        val rows = backend.post("api/v2/user/list", JSONObject().put("page_size", 16).put("page", 1).put("search", memberId), token)
            .getJSONArray("data")
        return (0 until rows.length()).map { rows.getJSONObject(it) }.first { it.getString("member_id") == memberId }
    }

    @Test
    fun theDrawerHeaderOpensTheFilledFormWhichSaves() {
        start("1002")
        openProfile("Bimali Fernando")
        // Spinner position 0 is shown for the stored gender; after selecting position 1 the stub
        // holds "1", so position and stored value match.
        assertEquals(0, activity.findViewById<Spinner>(R.id.gender).selectedItemPosition)
        assertEquals("1982-11-02", activity.findViewById<TextView>(R.id.birthday).text.toString())
        assertEquals("0771000002", activity.findViewById<EditText>(R.id.mobile_number).text.toString())

        type(R.id.username, "Bimali Perera")
        activity.findViewById<Spinner>(R.id.gender).setSelection(1)
        type(R.id.occupation, "Teacher")
        save()

        until { header.findViewById<TextView>(R.id.drawer_name).text.toString() == "Bimali Perera" }
        val member = atStub("1002")
        assertEquals("Bimali Perera", member.getString("username"))
        assertEquals("1", member.getString("gender"))
        assertEquals("Teacher", member.getString("occupation"))
        // The birthday was not touched and is sent back unchanged.
        assertEquals("1982-11-02", member.getString("birthday"))
    }

    @Test
    fun savedWithoutABirthdayTheFormFillsAgain() {
        // Member 1008 has no birthday on record; the save must still go through with the field
        // empty.
        start("1008")
        openProfile("Hasini Gunawardena")
        type(R.id.occupation, "Nurse")
        save()
        until { atStub("1008").optString("occupation") == "Nurse" }
        // The saved member still has a null birthday, not an empty or made-up date.
        assertTrue(atStub("1008").isNull("birthday"))
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        confirm()
        // Leaving the form after the confirmation removes the username field from the screen, so
        // reopening fills a new form from the server.
        until { activity.findViewById<View>(R.id.username) == null }
        openProfile("Hasini Gunawardena")
        assertEquals("Nurse", activity.findViewById<EditText>(R.id.occupation).text.toString())
    }

    @Test
    fun anInvalidEmailOrMobileNumberShowsItsErrorAndSendsNothing() {
        start("1002")
        openProfile("Bimali Fernando")
        type(R.id.username, "Bimali Perera")

        type(R.id.email, "bimali.mail.example")
        save()
        // The email check runs on save and shows its error under the field.
        assertEquals("Invalid email address", error(R.id.e_email))
        type(R.id.email, "bimali@mail.example")
        // Typing a valid address clears the error without another save.
        assertEquals(null, error(R.id.e_email))

        type(R.id.mobile_number, "call me")
        save()
        assertEquals("Invalid mobile number", error(R.id.e_mobile_number))
        // A second of real time gives any request that was sent the chance to arrive; the name at
        // the stub must still be the old one.
        settle()
        assertEquals("Bimali Fernando", atStub("1002").getString("username"))

        // Spaces and a leading plus are accepted in a mobile number.
        type(R.id.mobile_number, "+94 77 100 0002")
        save()
        until { atStub("1002").getString("username") == "Bimali Perera" }
    }

    @Test
    fun aPickedPictureIsResizedUploadedAndShownInTheDrawer() {
        start("1002")
        openProfile("Bimali Fernando")
        // Kept to tell the uploaded picture apart from the header's initial drawable.
        val placeholder = header.findViewById<android.widget.ImageView>(R.id.drawer_img).drawable
        val picture = File.createTempFile("picked", ".jpg").apply { deleteOnExit() }
        // A 1000 by 500 picture, twice as wide as high.
        ImageIO.write(BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB), "jpg", picture)

        activity.findViewById<View>(R.id.pic_upload).performClick()
        // The form asks for a picture with ACTION_PICK; the result is answered with the file's URI
        // as a gallery would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        until { !atStub("1002").isNull("image_src") }
        val uploaded = ImageIO.read(URL(atStub("1002").getString("image_src")))
        // The 1000 by 500 picture arrives as 760 by 380: its width is brought down to 760 and the
        // 2:1 shape is kept.
        assertEquals(760, uploaded.width)
        assertEquals(380, uploaded.height)
        until { header.findViewById<android.widget.ImageView>(R.id.drawer_img).drawable.let { it != null && it !== placeholder } }
    }

    @Test
    fun anExpiredTokenIsRenewed() {
        // Signing in goes through the login screen inside the block so the token is issued under
        // expiring tokens at the moment of login.
        backend.withExpiringTokens {
            // signed in through the login screen: the app may take longer to start than a token lives
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            until { activity.findViewById<View>(R.id.login_btn)?.isShown == true }
            type(R.id.member_id, "1002")
            type(R.id.login_password, "secret")
            activity.findViewById<View>(R.id.login_btn).performClick()
            // Logged in once the button is gone and the session holds a token.
            until { activity.findViewById<View>(R.id.login_btn)?.isShown != true && SessionManager(RuntimeEnvironment.getApplication()).token != null }
            val session = SessionManager(RuntimeEnvironment.getApplication())
            val token = session.token
            // a wait in real time (Thread.sleep runs on Robolectric's clock)
            CountDownLatch(1).await(10500, TimeUnit.MILLISECONDS)
            header.performClick()
            // Opening the profile meets the expired token: the app shows "Session expired" and
            // stores a different token.
            until { ShadowToast.getTextOfLatestToast() == "Session expired" && session.token != token }
        }
    }
}
