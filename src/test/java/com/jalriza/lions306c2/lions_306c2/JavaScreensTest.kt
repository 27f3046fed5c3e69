/*
 * Drives the older Java activities under Robolectric against a StubBackend rule, checking log in,
 * guest entry, news paging, the notification badge and the navigation drawer. signIn writes a
 * session straight into SessionManager from the same users/login reply the login screen gets, so
 * most tests skip the form. Tests open screens with start and read what those screens launched
 * through started, which waits for the shadow application's next started intent. freshProcess
 * resets DataHolder statics before every test, because the screens read them and they would
 * otherwise carry over.
 */
package com.jalriza.lions306c2.lions_306c2

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.tabs.TabLayout
import com.jalriza.lions306c2.lions_306c2.components.MyService
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager
import com.jalriza.lions306c2.lions_306c2.utils.Updater
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The older Java screens: log in, guest home, news, notifications, drawer. */
@RunWith(RobolectricTestRunner::class)
class JavaScreensTest {
    /**
     * The backend the screens talk to during a test; helpers also post to it directly to seed data
     * or read it back.
     */
    @get:Rule
    val backend = StubBackend()

    /**
     * A getter rather than a stored value, so each use returns the application of the sandbox the
     * current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() {
        // The Java screens keep process state in statics, which outlive a test in the same sandbox.
        DataHolder.clear_data()
        // The service flag and badge count are reset too, so a running service or a count from an
        // earlier test does not leak into this one.
        DataHolder.is_service_running = false
        DataHolder.notifications_count = 0
    }

    /** Stores the session as LoginActivity does after users/login. */
    private fun signIn(memberId: String) {
        // Posts the same login the screen sends. is_admin true gives user type 1, false gives 2;
        // member 1002 comes back as type 2, as the login test asserts.
        val r = backend.post("api/users/login", JSONObject().put("member_id", memberId).put("password", "secret"))
        val data = r.getJSONObject("data")
        val club = r.getJSONObject("club")
        SessionManager(app).createSession(data.getInt("id"), if (r.getBoolean("is_admin")) 1 else 2,
            data.getInt("club"), club.getInt("region_id"), club.getInt("zone_id"))
    }

    /**
     * setup() takes the activity through create, start and resume with a layout pass, so views can
     * be read at once. Passing an intent lets a test open exactly what a previous screen started.
     */
    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup()

    /** The next activity the app started. */
    private fun started(): Intent {
        // nextStartedActivity is null until something is started, and reading it removes that
        // intent, so successive calls return successive screens.
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    private fun logIn(memberId: String, password: String): LoginActivity {
        val login = start(LoginActivity::class.java).get()
        login.findViewById<EditText>(R.id.login_user_id).setText(memberId)
        login.findViewById<EditText>(R.id.login_password).setText(password)
        login.findViewById<View>(R.id.button_login).performClick()
        return login
    }

    /** A finger dragged up the list, as far as it goes. */
    private fun swipeUp(list: ListView) {
        // All events share one timestamp. Each move goes up a full list height, so with a height
        // of 1000 the finger goes down at 990, moves to -10, -1010 and on to -19010, and lifts at
        // -20000, far past the last row.
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, list.height - 10f)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, list.height - 10f - step * list.height)
        touch(MotionEvent.ACTION_UP, -20f * list.height)
        // Idling a second lets the scroll settle and any page load the scroll starts get
        // processed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Each row is built fresh by getView with no recycled view, so rows that are off screen are
     * read too.
     */
    private fun listTexts(list: ListView, id: Int) =
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString() }

    private fun clickDrawerItem(activity: android.app.Activity, title: String) {
        activity.findViewById<DrawerLayout>(R.id.main_drawer).openDrawer(GravityCompat.START)
        // The drawer opens with an animation; idling lets it finish before its items are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Depth-first search for the first TextView whose text equals the title exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var item: View? = find(activity.findViewById(R.id.navigation_view))
        // The matched text view may not take clicks itself, so this climbs to the nearest ancestor
        // that has a click listener; a title with no match fails at the !! below.
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
    }

    @Test
    fun loginStoresTheSessionAndProfileAndOpensNews() {
        val login = logIn("1002", "secret")
        assertEquals(NewsActivity::class.java.name, started().component?.className)
        // The login screen finishes itself after opening news.
        assertTrue(login.isFinishing)
        val session = SessionManager(app)
        // Member 1002 is stored as user 2, user type 2 and club 1.
        assertEquals(2, session.userId)
        assertEquals(2, session.userType)
        assertEquals(1, session.clubId)
        assertEquals("Bimali Fernando", session.username)
        // A non-null image shows the login flow saved the profile picture to storage.
        assertNotNull(Updater(app).loadImageFromStorage())
    }

    @Test
    fun loginRefusesAWrongPasswordAndAnEmptyField() {
        val login = logIn("1002", "wrong")
        // The wrong password is refused only after the backend replies, so the toast is waited
        // for.
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid Member Id or Password" }
        assertFalse(SessionManager(app).isloggedIn())
        // A password of spaces counts as empty and is refused on the spot, so the toast is checked
        // right after the click without waiting.
        login.findViewById<EditText>(R.id.login_password).setText("  ")
        login.findViewById<View>(R.id.button_login).performClick()
        assertEquals("Please fill all form fields.", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun guestEntersHomeWithItsTwoTabs() {
        start(LoginActivity::class.java).get().findViewById<View>(R.id.guest_login).performClick()
        val next = started()
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // The intent the login screen started is handed to HomeActivity, as Android would do.
        val home = start(HomeActivity::class.java, next).get()
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout_home)
        assertEquals(listOf("District Governor", "International President"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Guests get no notification icon.
        assertEquals(View.GONE, home.findViewById<View>(R.id.notification_icon).visibility)
    }

    @Test
    fun newsPagesAsYouScrollAlsoAfterComingBackToIt() {
        // Eight extra posts give the list more than one page: the test expects a first page of 10
        // rows, then 12 rows in all after the swipe.
        repeat(8) { backend.post("api/posts/create_post", JSONObject().put("user_id", 1).put("title", "Extra $it").put("body", "b")) }
        signIn("1002")
        val news = start(NewsActivity::class.java)
        val list = news.get().findViewById<ListView>(R.id.news_list)
        waitFor { list.adapter.count == 10 }
        // the user opens another screen and comes back: the list keeps its rows
        news.pause().stop().restart().start().resume()
        // Swiping after the restart checks that paging continues from the rows already shown.
        swipeUp(list)
        waitFor { list.adapter.count > 10 }
        val titles = listTexts(list, R.id.news_title)
        assertEquals(12, titles.size)
        // Equal to its distinct copy means no post appears twice, as it would if a page were
        // loaded again.
        assertEquals(titles, titles.distinct())
    }

    @Test
    fun newsWithoutASessionOpensTheLoginScreen() {
        // No signIn here, so there is no session.
        start(NewsActivity::class.java)
        assertEquals(LoginActivity::class.java.name, started().component?.className)
    }

    @Test
    fun serviceKeepsTheBadgeCountAndTheIconListsTheNotifications() {
        signIn("1002")
        val news = start(NewsActivity::class.java).get()
        // Robolectric records started services without running them, so the test builds MyService
        // itself from the recorded intent, with flags 0 and start id 1.
        val service = shadowOf(app).nextStartedService
        assertEquals(MyService::class.java.name, service.component?.className)
        Robolectric.buildService(MyService::class.java, service).create().startCommand(0, 1)
        val badge = news.findViewById<TextView>(R.id.notification_count)
        // Each poll advances the main looper two seconds so delayed work in the service and screen
        // can run until the badge reads 3.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); badge.text.toString() == "3" }

        // Cleared so started() below returns the notifications screen rather than an earlier
        // intent.
        shadowOf(app).clearNextStartedActivities()
        news.findViewById<View>(R.id.notification_icon).performClick()
        val notifications = start(NotificationsActivity::class.java, started()).get()
        val list = notifications.findViewById<ListView>(R.id.notifications_list)
        waitFor { list.adapter.count == 3 }
        // Rows are expected in this order.
        assertEquals(listOf("Convention", "Reports", "Welcome"), listTexts(list, R.id.notification_title))
        // listed, they are no longer new
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); badge.text.toString() == "0" }
    }

    @Test
    fun drawerExitShowsTheHomeScreenAndLogOutOpensLogin() {
        signIn("1002")
        val news = start(NewsActivity::class.java).get()
        // Drops the intents from setup so the next one read is the one the drawer item starts.
        shadowOf(app).clearNextStartedActivities()
        clickDrawerItem(news, "Exit")
        val home = started()
        // Exit sends a home-screen intent instead of finishing into another app screen.
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        clickDrawerItem(news, "Log out")
        assertEquals(LoginActivity::class.java.name, started().component?.className)
        assertFalse(SessionManager(app).isloggedIn())
    }
}
