package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The members list, its search and a member's info screen. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    @get:Rule
    val backend = StubBackend()

    private lateinit var activity: Activity

    private fun until(condition: () -> Boolean) = waitFor(30000, condition)

    /** Starts the app (signed in unless [signIn] is false, then through the login screen) and opens Members from the drawer. */
    private fun openMembers(signIn: Boolean = true) {
        if (signIn) backend.signIn("1002")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { activity.findViewById<View>(R.id.flash).visibility != View.VISIBLE }
        if (!signIn) {
            until { activity.findViewById<View>(R.id.login_btn)?.isShown == true }
            activity.findViewById<EditText>(R.id.member_id).setText("1002")
            activity.findViewById<EditText>(R.id.login_password).setText("secret")
            activity.findViewById<View>(R.id.login_btn).performClick()
            until { activity.findViewById<View>(R.id.login_btn)?.isShown != true }
        }
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.membersFragment, 0)
        until { activity.findViewById<View>(R.id.club_service_list) != null }
    }

    private val list get() = activity.findViewById<RecyclerView>(R.id.club_service_list)
    private fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun search(text: String) {
        activity.findViewById<EditText>(R.id.search).setText(text)
        activity.findViewById<View>(R.id.search_btn).performClick()
    }

    /**
     * The pull-down gesture ends in the layout's OnRefreshListener once its spinner animation
     * finishes; Robolectric does not finish that view animation, so the listener is called here.
     */
    private fun pullToRefresh() {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(activity.findViewById(R.id.club_service_list_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Logs in at the stub as another client would and renames that member. */
    private fun rename(memberId: String, name: String, gender: Int) {
        val token = backend.post("api/auth/login", JSONObject().put("member_id", memberId).put("password", "secret"))
            .getString("access_token")
        backend.post("api/v2/user/update-profile", JSONObject().put("username", name).put("gender", gender), token)
    }

    @Test
    fun theDrawerOpensTheMembersListAndAPullRefreshesIt() {
        openMembers()
        until { list.adapter!!.itemCount == 10 }
        assertEquals("Anura Silva", names().first())
        assertTrue(visibleTexts(list).contains("L.C. of Lakeside"))

        rename("1003", "Aaron Jayasuriya", 1)
        pullToRefresh()
        until { names().firstOrNull() == "Aaron Jayasuriya" }
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun aSearchShowsOnlyTheServersMatchesOrNoData() {
        openMembers()
        until { list.adapter!!.itemCount == 10 }

        search("hillcrest")
        until { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Chaminda Jayasuriya", "Gayan Kumara"), names())
        assertEquals(false, shown(R.id.noData))

        search("nobody by this name")
        until { shown(R.id.noData) }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun tappingAMemberOpensTheirInfo() {
        openMembers()
        until { names().contains("Chaminda Jayasuriya") }
        list.getChildAt(names().indexOf("Chaminda Jayasuriya")).performClick()

        until { activity.findViewById<View>(R.id.occupationDescription)?.let { shown(R.id.content) } == true }
        val texts = visibleTexts(activity.findViewById(R.id.content))
        for (text in listOf("Chaminda Jayasuriya", "Zone Chairperson, Club President", "Hillcrest", "Male", "1975-02-20",
                "2003-07-01", "0771000003", "chaminda@mail.example")) {
            assertTrue("$text in $texts", texts.contains(text))
        }
    }

    @Test
    fun anExpiredTokenIsRenewedAndLeavesTheScreensUsable() = backend.withExpiringTokens {
        val session = SessionManager(RuntimeEnvironment.getApplication())
        // signed in through the login screen: the app may take longer to start than a token lives
        openMembers(signIn = false)
        until { list.adapter!!.itemCount == 10 }

        // A 401 on the list renews the token and does not leave the list loading: a pull reloads it.
        expire()
        var token = session.token
        pullToRefresh()
        until { session.token != token && !shown(R.id.club_service_list_placeholder) }
        pullToRefresh()
        until { list.adapter!!.itemCount == 10 }

        // A 401 on member info renews the token.
        expire()
        token = session.token
        list.getChildAt(1).performClick()
        until { activity.findViewById<View>(R.id.occupationDescription) != null && session.token != token }
    }

    /** Waits in real time (Thread.sleep runs on Robolectric's clock) until the app's token has expired. */
    private fun expire() = CountDownLatch(1).await(10500, TimeUnit.MILLISECONDS)
}
