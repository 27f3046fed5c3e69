package com.jalriza.lions306c2.lions_306c2.helpers;

import com.jalriza.lions306c2.lions_306c2.util.Validator;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The form checks of the Java screens. isDouble and validateEmail are util.Validator's.
 */
public class Validater {
    /**
     * True only for a real date written as yyyy-MM-dd, the form the date pickers fill in. Empty
     * text is not a date.
     */
    public static boolean validDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }

    /**
     * True when the text is one or more digits of the radix, with no sign and no spaces.
     */
    public static boolean isInteger(String text, int radix) {
        if (text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.digit(text.charAt(i), radix) < 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isDouble(String text) {
        return Validator.isDouble(text);
    }

    public static boolean validateEmail(String text) {
        return Validator.validateEmail(text);
    }
}
