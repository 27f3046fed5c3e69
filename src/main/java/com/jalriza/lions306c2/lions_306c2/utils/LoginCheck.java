/*
 * Holds one static boolean flag, login, which starts as false.
 */
package com.jalriza.lions306c2.lions_306c2.utils;

public class LoginCheck {
    public static boolean login = false;
}
