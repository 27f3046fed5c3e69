package com.jalriza.lions306c2.lions_306c2

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.imageio.ImageIO

// Helpers of the service activity form tests (ServiceActivityCreateTest, ServiceActivityEditTest).

/** Signs in, starts the app as a phone does and waits until the login's lookup lists are cached. */
fun startSignedIn(backend: StubBackend, memberId: String): MainActivity {
    backend.signIn(memberId)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor { activity.findViewById<View>(R.id.flash).visibility != View.VISIBLE && lookupsCached(activity) }
    return activity
}

/** The categories, sub-categories and club members that the start screen caches from api/auth/me. */
private fun lookupsCached(activity: Activity): Boolean {
    val path = activity.getDatabasePath("application")
    if (!path.exists()) return false
    return try {
        SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT count(*) FROM ServiceSubCategory", null).use { it.moveToFirst() && it.getInt(0) > 0 }
        }
    } catch (e: Exception) {
        false
    }
}

/** The view of the screen the navigation host shows. */
fun screen(activity: FragmentActivity): View =
    activity.supportFragmentManager.findFragmentById(R.id.navigation_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

fun errorOf(root: View, id: Int): String? =
    root.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

/** Picks the spinner entry that shows this text. */
fun choose(root: View, spinnerId: Int, text: String) {
    val spinner = root.findViewById<AdapterView<*>>(spinnerId)
    waitFor { (0 until spinner.count).any { label(spinner, it) == text } }
    spinner.setSelection((0 until spinner.count).first { label(spinner, it) == text })
    waitFor { label(spinner, spinner.selectedItemPosition) == text }
}

fun chosen(root: View, spinnerId: Int): String? =
    root.findViewById<AdapterView<*>>(spinnerId).let { if (it.count == 0) null else label(it, it.selectedItemPosition) }

private fun label(spinner: AdapterView<*>, position: Int): String? =
    (spinner.adapter.getView(position, null, spinner as ViewGroup) as? TextView)?.text?.toString()

/** Taps the upload slot and answers the image picker with a small JPEG from the device's media. */
fun pickImage(activity: Activity, uploader: ImageUploader, name: String) {
    uploader.getChildAt(0).performClick()
    val started = shadowOf(activity).nextStartedActivityForResult!!
    check(started.intent.action == Intent.ACTION_PICK)
    val file = File(activity.cacheDir, "$name.jpg")
    ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply {
        createGraphics().apply { color = java.awt.Color.ORANGE; fillRect(0, 0, 20, 30) }
    }, "jpg", file)
    val uri = Uri.parse("content://media/external/images/media/$name")
    shadowOf(activity.contentResolver).registerInputStream(uri, FileInputStream(file))
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** Taps the slot's delete icon and confirms "Delete image?". */
fun deleteImage(uploader: ImageUploader) {
    ((uploader.getChildAt(2) as ViewGroup).getChildAt(0)).performClick()
    okLatestDialog()
}

fun okLatestDialog() {
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    when (dialog) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}

/** A GET to the stub as another client would send it. */
fun StubBackend.get(path: String, token: String): JSONObject {
    val connection = URL(url + path).openConnection() as HttpURLConnection
    connection.setRequestProperty("Authorization", "bearer $token")
    return JSONObject(connection.inputStream.bufferedReader().readText())
}

/** A session of its own at the stub, for reading what the app stored. */
fun StubBackend.tokenOf(memberId: String): String =
    post("api/auth/login", JSONObject().put("member_id", memberId).put("password", "secret")).getString("access_token")
