/*
 * With no stored session and a fresh stub backend, a new MainActivity must end on the login
 * screen: waitFor idles the looper until the button shows, and then the member id and password
 * fields must be shown too.
 */
package com.jalriza.lions306c2.lions_306c2

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun freshInstallOpensTheLoginScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.login_btn)?.isShown == true }
        assertEquals(true, activity.findViewById<View>(R.id.member_id).isShown)
        assertEquals(true, activity.findViewById<View>(R.id.login_password).isShown)
    }
}
