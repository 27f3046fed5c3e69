/*
 * Drives the signed-in main screen under Robolectric against a stub backend to check the
 * announcement list, the events tab, the push token upload and the handling of incoming push
 * messages. Each test signs a member in at the stub, builds MainActivity and waits until the home
 * post list has rows, so later steps start from a loaded screen. Screen actions go through the
 * drawer menu, the bottom navigation or the refresh listener, and results are read back from
 * views, the app's state stream, the session, the log or the notification manager. Push messages
 * are handed straight to a freshly created FcmService.
 */
package com.jalriza.lions306c2.lions_306c2

import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.jalriza.lions306c2.lions_306c2.components.announcements.AnnouncementListFragmentAdapter
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import com.jalriza.lions306c2.lions_306c2.model.service.FcmService
import com.jalriza.lions306c2.lions_306c2.util.component
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Announcements, events, the push token and push messages. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsEventsPushTest {
    /**
     * Each test gets its own stub backend through this rule; helpers below post to it directly to
     * seed or inspect server data.
     */
    @get:Rule
    val backend = StubBackend()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the stub's sign-in reply so a test can later use its access_token to call the stub as
     * the same member.
     */
    private lateinit var signedIn: JSONObject

    /**
     * Signs in at the stub before the activity is built, so MainActivity starts already logged in.
     */
    private fun startSignedIn(memberId: String): MainActivity {
        signedIn = backend.signIn(memberId)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home post list gaining a row marks the end of start-up; a missing list or adapter
        // counts as zero and keeps waiting.
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_post_list)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /**
     * performIdentifierAction with flags 0 runs the drawer item's action as a tap would, without
     * opening the drawer.
     */
    private fun MainActivity.openFromDrawer(id: Int) =
        findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(id, 0)

    /** The titles the list holds, after a layout pass on a phone-sized screen. */
    private fun MainActivity.announcementTitles(): List<String> {
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView bind rows and
        // react to scrolling, which it does not do while unmeasured.
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.decorView.layout(0, 0, 1080, 1920)
        // Before the announcement screen is shown the view is absent, so the nullable cast yields
        // null and the function returns an empty list instead of failing.
        val adapter = findViewById<RecyclerView>(R.id.announcement_list)?.adapter as AnnouncementListFragmentAdapter?
        return adapter?.list.orEmpty().map { it.title.orEmpty() }
    }

    /**
     * Posts as user_id 1 so each call adds one announcement, newest first in the list.
     */
    private fun addAnnouncement(title: String) =
        backend.post("api/posts/create_post", JSONObject().put("user_id", 1).put("title", title).put("body", "Details of $title"))

    @Test
    fun announcementsPageAndRefresh() {
        (1..14).forEach { addAnnouncement("Notice $it") }
        // With the 14 added, the first page holds 16 rows, topped by the newest, "Notice 14".
        val activity = startSignedIn("1002")
        activity.openFromDrawer(R.id.announcementListFragment)
        waitFor { activity.announcementTitles().size == 16 }
        assertEquals("Notice 14", activity.announcementTitles().first())
        assertEquals("Announcements", activity.findViewById<TextView>(R.id.toolbarLabel).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.announcement_list)
        // Scrolling to the last loaded row asks for the next page, which brings the two remaining
        // rows (18 in all), the oldest being "Cabinet meeting".
        list.scrollToPosition(15)
        waitFor { activity.announcementTitles().size == 18 }
        assertEquals("Cabinet meeting", activity.announcementTitles().last())
        addAnnouncement("Late notice")
        // Reading SwipeRefreshLayout's private mListener and calling onRefresh runs the same
        // callback as a pull-to-refresh gesture, with no touch needed.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.announcement_list_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { activity.announcementTitles().firstOrNull() == "Late notice" }
        // The refresh replaces the list with a fresh first page, so 19 stored rows show as 16,
        // with "Late notice" on top.
        assertEquals(16, activity.announcementTitles().size)
    }

    @Test
    fun announcementWithoutPictureShowsNone() {
        val activity = startSignedIn("1002")
        activity.openFromDrawer(R.id.announcementListFragment)
        // Maps each on-screen row's title to its image's drawable; only rows currently laid out
        // are included, so the first key is the top row.
        fun pictures(): Map<String, Drawable?> {
            activity.announcementTitles()
            val list = activity.findViewById<RecyclerView>(R.id.announcement_list)
            return (0 until list.childCount).map { list.getChildAt(it) }.associate {
                it.findViewById<TextView>(R.id.announcement_title).text.toString() to it.findViewById<ImageView>(R.id.announcement_img).drawable
            }
        }
        // Waits for the one announcement that has a picture to load its bitmap before refreshing.
        waitFor { pictures()["District convention dates"] is BitmapDrawable }
        addAnnouncement("Late notice")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.announcement_list_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { pictures().keys.firstOrNull() == "Late notice" && pictures()["District convention dates"] is BitmapDrawable }
        // After the refresh, "District convention dates" is still the only row whose image view
        // holds a drawable; rows without a picture keep none.
        assertEquals(listOf("District convention dates"), pictures().filterValues { it != null }.keys.toList())
    }

    @Test
    fun announcementsAnswering401AskForATokenRefresh() {
        val activity = startSignedIn("1002")
        // Collects every show_flash value the app's state stream emits, so the brief splash is
        // caught even after it is hidden again.
        val flash = mutableListOf<Boolean>()
        app.component.applicationState().model.subscribe { flash += it.show_flash }
        SessionManager(app).updateToken("forgotten-by-the-server")
        activity.openFromDrawer(R.id.announcementListFragment)
        // The refresh shows the splash; the server refuses the unknown token, which ends the session.
        waitFor { flash.contains(true) && activity.findViewById<View>(R.id.login_btn)?.isShown == true }
        // The refused token leaves no session behind.
        assertEquals(false, SessionManager(app).isLoggedIn)
    }

    @Test
    fun eventsFromTheBottomNavigation() {
        val activity = startSignedIn("1002")
        // Clicking the tab's item view inside the bottom navigation selects it as a user's tap
        // would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).findViewById<View>(R.id.event_list_fragment).performClick()
        waitFor { activity.findViewById<TextView>(R.id.toolbarLabel).text.toString() == "Events" }
        // The bottom navigation stays on screen after switching to the events tab.
        assertTrue(activity.findViewById<View>(R.id.bottom_nav).isShown)
    }

    @Test
    fun sessionUpdateSendsThePushToken() {
        startSignedIn("1003")
        // The app writes under the log tag "fcm" a line starting with "b: "; the test waits for it
        // before checking the stub.
        waitFor { ShadowLog.getLogsForTag("fcm").any { it.msg.startsWith("b: ") } }
        val token = signedIn.getString("access_token")
        // One token is on record (a new one gets id 2), and it is this device's (it keeps id 1).
        assertEquals(2, backend.post("api/v2/user/store-fcm-token", JSONObject().put("token", "other device"), token).getInt("id"))
        // The token the test Firebase instance hands out is read synchronously, to compare with
        // what the stub stored.
        val deviceToken = FirebaseMessaging.getInstance().token.result
        assertEquals(1, backend.post("api/v2/user/store-fcm-token", JSONObject().put("token", deviceToken), token).getInt("id"))
    }

    /**
     * create() runs the service's onCreate before the message is handed over; the pairs become the
     * message's data.
     */
    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.buildService(FcmService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(*data)))

    @Test
    fun pushMessagesBecomeNotifications() {
        // Only a stub sign-in is needed: no activity runs, and a logged-in session is what lets
        // notifications be posted (compare the next test).
        backend.signIn("1002")
        deliver("title" to "Cabinet meeting", "message" to "Tonight at 7 pm")
        deliver("title" to "Reports", "message" to "Due on Friday")
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications
        assertEquals(listOf("Cabinet meeting" to "Tonight at 7 pm", "Reports" to "Due on Friday"),
            posted.map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        // Each notification names a channel that exists in the manager and uses ic_notification as
        // its small icon.
        posted.forEach { assertNotNull(manager.getNotificationChannel(it.channelId)); assertEquals(R.drawable.ic_notification, it.smallIcon.resId) }
    }

    @Test
    fun pushMessageWhileLoggedOutPostsNothing() {
        // No sign-in precedes this delivery, so the message finds no session.
        deliver("title" to "Cabinet meeting", "message" to "Tonight at 7 pm")
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
