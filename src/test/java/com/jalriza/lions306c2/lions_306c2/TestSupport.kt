package com.jalriza.lions306c2.lions_306c2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jalriza.lions306c2.lions_306c2.model.SessionManager
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts a fresh stub backend (stubs/backend/server.js) for each test and points the app at it
 * through the lions.server setting, so every test begins from the seed data. Every test of a run
 * gets the same port: classes that read the setting once (config.Config) keep a working address.
 */
class StubBackend : ExternalResource() {
    private var process: Process? = null
    lateinit var url: String

    public override fun before() {
        val server = File("stubs/backend/server.js").absolutePath
        val started = ProcessBuilder("node", server, "--port", "$port").redirectErrorStream(true).start()
        process = started
        val line = BufferedReader(InputStreamReader(started.inputStream)).readLine()
            ?: error("stub backend did not start")
        url = Regex("http://\\S+/").find(line)?.value ?: error("stub backend said: $line")
        port = Regex(":(\\d+)/").find(url)!!.groupValues[1].toInt()
        System.setProperty("lions.server", url)
        // no kept-alive connection may outlive the stub it was made to
        System.setProperty("http.keepAlive", "false")
    }

    public override fun after() {
        process?.destroy()
        process?.waitFor()
    }

    /**
     * Runs test against a stub of its own whose access tokens expire after 10 s (a refresh renews
     * them), then points the app back at this one.
     */
    fun withExpiringTokens(test: () -> Unit) {
        val stub = ProcessBuilder("node", File("stubs/backend/server.js").absolutePath, "--port", "0", "--token-ttl", "10")
            .redirectErrorStream(true).start()
        val own = url
        try {
            url = Regex("http://\\S+/").find(stub.inputStream.bufferedReader().readLine())!!.value
            System.setProperty("lions.server", url)
            test()
        } finally {
            stub.destroy()
            url = own
            System.setProperty("lions.server", own)
        }
    }

    companion object {
        private var port = 0
    }

    /** A POST with a JSON body to the stub, as a client other than the app would send it. */
    fun post(path: String, body: JSONObject, token: String? = null): JSONObject {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "bearer $it") }
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /** Logs in at the stub and stores the session as the login screen does. */
    fun signIn(memberId: String, password: String = "secret"): JSONObject {
        val user = post("api/auth/login", JSONObject().put("member_id", memberId).put("password", password))
        fun ints(key: String) = user.getJSONArray(key).let { a -> (0 until a.length()).map { a.getInt(it) } }
        SessionManager(RuntimeEnvironment.getApplication()).createSession(
            user.getString("name"), user.getInt("user_id"), user.getString("email"), user.getString("access_token"),
            ints("permissions"), ints("roles"), ints("ranks"),
            user.optString("club_id"), user.optString("zone_id"), user.optString("region_id"), null
        )
        return user
    }
}

/** Runs the main looper until the condition holds: network replies arrive on other threads. */
fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** The texts of the visible views under root, in layout order. */
fun visibleTexts(root: View): List<String> {
    if (root.visibility != View.VISIBLE) return emptyList()
    val own = (root as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
    val children = (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
    return listOfNotNull(own) + children.orEmpty()
}
