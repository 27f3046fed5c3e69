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
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Issue 15: the members list, its search and a member's info screen. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    @get:Rule
    val backend = StubBackend()

    private lateinit var activity: Activity

    private fun until(condition: () -> Boolean) = waitFor(30000, condition)

    /** Signs in, starts the app and opens Members from the drawer. */
    private fun openMembers(memberId: String = "1002"): String {
        val token = backend.signIn(memberId).getString("access_token")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { activity.findViewById<View>(R.id.flash).visibility != View.VISIBLE }
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.membersFragment, 0)
        until { activity.findViewById<View>(R.id.club_service_list) != null }
        return token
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
    fun aRejectedTokenIsRenewedAndLeavesTheScreensUsable() {
        val asked = mutableListOf<String>()
        val requests = object : Handler() {
            override fun publish(record: LogRecord) { record.message?.let { if (it.startsWith("--> ")) asked += it } }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(requests)
        try {
            val first = openMembers()
            until { list.adapter!!.itemCount == 10 }
            // The stub ends the app's session (another sign-in of the same member renewed it).
            val second = backend.post("api/auth/refresh", JSONObject(), first).getString("access_token")

            // A 401 on member info asks for a new token.
            list.getChildAt(1).performClick()
            until { asked.any { it.contains("api/v2/user/get/") } && asked.any { it.contains("api/auth/refresh") } }
            activity.onBackPressed()
            until { activity.findViewById<View>(R.id.club_service_list) != null }

            // A 401 on the list asks for a new token and does not leave the list loading.
            asked.clear()
            pullToRefresh()
            until { asked.any { it.contains("api/auth/refresh") } && !shown(R.id.club_service_list_placeholder) }
            SessionManager(RuntimeEnvironment.getApplication()).updateToken(second)
            pullToRefresh()
            until { list.adapter!!.itemCount == 10 }
        } finally {
            Logger.getLogger("").removeHandler(requests)
        }
    }
}
