package com.jalriza.lions306c2.lions_306c2.util

import android.util.Patterns

/**
 * Format checks of the forms. Emptiness is checked by the callers first.
 */
object Validator {
    // Plain decimal notation only: toDouble would also take "NaN", "Infinity", "1f" or hex, which
    // the server refuses.
    @JvmStatic
    fun isDouble(text: String): Boolean = Regex("[+-]?(\\d+\\.?\\d*|\\.\\d+)").matches(text.trim())

    @JvmStatic
    fun validateEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    @JvmStatic
    fun validPhoneNumber(text: String): Boolean = Patterns.PHONE.matcher(text.trim()).matches()
}
