/*
 * Keeps the signed-in user's session in one private SharedPreferences file. createSession writes
 * the full login record, updateSession and updateToken overwrite parts of it, and destroySession
 * wipes the file. Read-only properties read single values back and turn comma-joined strings into
 * integer lists. Every write goes through one shared Editor and is committed synchronously at the
 * end of its method. The stored token is also decoded as a JWT, using a Moshi JSON decoder and a
 * URL-safe Base64 decoder, to report its expiry.
 */
package com.jalriza.lions306c2.lions_306c2.model

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log

import com.jalriza.lions306c2.lions_306c2.model.objects.InvalidToken
import com.jalriza.lions306c2.lions_306c2.model.objects.JwtHeader
import com.jalriza.lions306c2.lions_306c2.model.objects.JwtPayload
import com.jalriza.lions306c2.lions_306c2.model.objects.JwtStatus
import com.jalriza.lions306c2.lions_306c2.model.objects.ValidToken
import com.philjay.jwt.Base64Decoder
import com.philjay.jwt.JWT
import com.philjay.jwt.JsonDecoder
import com.squareup.moshi.Moshi

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

class SessionManager @Inject constructor(val context: Context) {
    /**
     * 0 is the value of Context.MODE_PRIVATE. It is read only once, when sp is created, so
     * changing it later has no effect.
     */
    private var mode = 0
    private val sp: SharedPreferences = context.getSharedPreferences(PREFER_NAME, mode)
    /**
     * One Editor is shared by every write method, and each method commits its own puts. The
     * Boolean returned by commit is ignored.
     */
    private val editor: SharedPreferences.Editor = sp.edit()

    /**
     * Lists are stored as comma-joined text, so [3, 7] becomes "3,7" and an empty list becomes "",
     * which the getters read back as an empty list. Passing null for an id or the image removes
     * that key, and its getter then returns null.
     */
    fun createSession(
        name: String,
        id: Int,
        email: String,
        token: String,
        permission: List<Int>,
        roles: List<Int>,
        ranks: List<Int>,
        clubId: String?,
        zoneId: String?,
        regionId: String?,
        image: String?
    ) {
        editor.putBoolean(IS_LOGGED_IN, true)
        editor.putInt(KEY_USER_ID, id)
        editor.putString(KEY_USER_NAME, name)
        editor.putString(KEY_USER_EMAIL, email)
        editor.putString(TOKEN, token)
        editor.putString(KEY_PERMISSIONS, permission.joinToString(separator = ","))
        editor.putString(KEY_RANKS, ranks.joinToString(separator = ","))
        editor.putString(KEY_ROLES, roles.joinToString(separator = ","))
        editor.putString(KEY_CLUB_ID, clubId)
        editor.putString(KEY_ZONE_ID, zoneId)
        editor.putString(KEY_REGION_ID, regionId)
        editor.putString(KEY_IMAGE, image)
        editor.commit()
    }

    /**
     * Same as createSession, except that the user id and the token keep their stored values.
     */
    fun updateSession(
        name: String,
        email: String,
        permission: List<Int>,
        roles: List<Int>,
        ranks: List<Int>,
        clubId: String?,
        zoneId: String?,
        regionId: String?,
        image: String?
    ) {
        editor.putBoolean(IS_LOGGED_IN, true)
        editor.putString(KEY_USER_NAME, name)
        editor.putString(KEY_USER_EMAIL, email)
        editor.putString(KEY_PERMISSIONS, permission.joinToString(separator = ","))
        editor.putString(KEY_RANKS, ranks.joinToString(separator = ","))
        editor.putString(KEY_ROLES, roles.joinToString(separator = ","))
        editor.putString(KEY_CLUB_ID, clubId)
        editor.putString(KEY_ZONE_ID, zoneId)
        editor.putString(KEY_REGION_ID, regionId)
        editor.putString(KEY_IMAGE, image)
        editor.commit()
    }

    fun updateToken(token: String) {
        editor.putString(TOKEN, token)
        editor.commit()
    }

    // Returns the stored id and advances the counter for the next call
    val notificationId: Int
        get() {
            // An absent key reads as 0. The first call therefore returns 1 and stores 2, and later
            // calls return 2, 3 and so on. Past Int.MAX_VALUE the stored value wraps to
            // Int.MIN_VALUE.
            val id = sp.getInt(NOTIFICATION_ID, 0)
            return if (id == 0) {
                editor.putInt(NOTIFICATION_ID, 2)
                editor.commit()
                1
            } else {
                editor.putInt(NOTIFICATION_ID, id + 1)
                editor.commit()
                id
            }
        }

    val isLoggedIn: Boolean
        get() = sp.getBoolean(IS_LOGGED_IN, false)

    /**
     * Returns 0 when no user id is stored.
     */
    val userId: Int
        get() = sp.getInt(KEY_USER_ID, 0)

    val clubId: String?
        get() = sp.getString(KEY_CLUB_ID, null)

    val zoneId: String?
        get() = sp.getString(KEY_ZONE_ID, null)

    val regionId: String?
        get() = sp.getString(KEY_REGION_ID, null)

    val token: String?
        get() = sp.getString(TOKEN, null)

    /**
     * If no token is stored, the template produces the text "bearer null".
     */
    val headers: String
        get() = "bearer ${token}"

    val userName: String?
        get() = sp.getString(KEY_USER_NAME, null)

    val userEmail: String?
        get() = sp.getString(KEY_USER_EMAIL, null)

    val image: String?
        get() = sp.getString(KEY_IMAGE, null)

    val permissions: List<Int>
        get() {
            val permissions = sp.getString(KEY_PERMISSIONS, null)
            // Blank or missing text yields an empty list before any parsing. A non-numeric piece
            // makes toInt throw NumberFormatException.
            if (permissions.isNullOrBlank()) return emptyList()
            val permList = permissions.split(",").map { it.toInt() }
            return permList
        }

    val roles: List<Int>
        get() {
            val roles = sp.getString(KEY_ROLES, null)
            if (roles.isNullOrBlank()) return emptyList()
            val rolesList = roles.split(",").map { it.toInt() }
            return rolesList
        }

    val ranks: List<Int>
        get() {
            val ranks = sp.getString(KEY_RANKS, null)
            if (ranks.isNullOrBlank()) return emptyList()
            val ranksList = ranks.split(",").map { it.toInt() }
            return ranksList
        }

    /**
     * clear removes every key in this file, including the notification counter, so notificationId
     * starts again at 1.
     */
    fun destroySession() {
        editor.clear()
        editor.commit()
    }

    private val jsonDecoder = object : JsonDecoder<JwtHeader, JwtPayload> {
        override fun headerFrom(json: String): JwtHeader {
            // A new Moshi adapter is built on every call. The !! throws if the JSON is the literal
            // null.
            val custom = Moshi.Builder().build().adapter(
                JwtHeader::class.java
            )
            return custom.fromJson(json)!!
        }

        override fun payloadFrom(json: String): JwtPayload {
            val custom = Moshi.Builder().build().adapter(
                JwtPayload::class.java
            )
            return custom.fromJson(json)!!
        }

    }

    private val decoder = object : Base64Decoder {
        override fun decode(bytes: ByteArray): ByteArray {
            // URL_SAFE decodes the base64url alphabet, which uses - and _, as JWT segments do.
            return Base64.decode(bytes, Base64.URL_SAFE)
        }

        override fun decode(string: String): ByteArray {
            return Base64.decode(string, Base64.URL_SAFE)
        }
    }

    val tokenExp: String
        get() {
            val token = token
            // Throws if no token is stored, because of token!!.
            val jwt = JWT.decode(token!!, jsonDecoder, decoder)!!
            val jwtPayload = jwt.payload as JwtPayload
            // exp is in seconds and is multiplied into milliseconds for the formatter, so an exp
            // of 1,000 becomes 1,000,000 ms.
            val expInMillis: Long = jwtPayload.exp * 1000

            val now = Calendar.getInstance().timeInMillis
            // H, m and s are not zero-padded, so 09:05:03 prints as 9:5:3. Both times use the
            // default time zone and locale.
            val formattedDateNow = SimpleDateFormat("dd/MM/yyyy H:m:s").format(now)
            val formattedDate = SimpleDateFormat("dd/MM/yyyy H:m:s").format(expInMillis)
            return "$formattedDate crr: $formattedDateNow"
        }

    val isInvalidToken: JwtStatus
        get() {
            val token = token
            Log.d("login1", "isInvalidToken")

            // Only the presence of a token is checked, so an expired or empty token still yields
            // ValidToken.
            return if (token == null) {
                Log.d("login1", "token is null: $token")
                InvalidToken
            } else {
                Log.d("login1", "token is valid")
                ValidToken
            }
        }

    companion object {
        const val IS_LOGGED_IN = "is_logged_in"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_NAME = "user_name"
        const val KEY_IMAGE = "image"
        const val KEY_USER_EMAIL = "user_email"
        const val TOKEN = "token"
        const val KEY_PERMISSIONS = "permissions"
        const val KEY_ROLES = "roles"
        const val KEY_RANKS = "ranks"
        const val KEY_CLUB_ID = "club_id"
        const val KEY_ZONE_ID = "zone_id"
        const val KEY_REGION_ID = "region_id"
        const val NOTIFICATION_ID = "notification_id"
        /**
         * Name of the SharedPreferences file that holds every key above.
         */
        const val PREFER_NAME = "CzPref"
    }

}
