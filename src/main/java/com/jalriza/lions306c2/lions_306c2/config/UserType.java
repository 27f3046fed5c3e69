/*
 * Named integer codes 0, 1 and 2 for user roles.
 */
package com.jalriza.lions306c2.lions_306c2.config;

public class UserType {

    public static final int ADMIN = 1, USER = 2, GUEST = 0;

}
