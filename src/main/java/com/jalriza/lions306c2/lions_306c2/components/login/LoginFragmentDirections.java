/*
 * Supplies the argument-free navigation action taken when leaving the login screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

public class LoginFragmentDirections {
    private LoginFragmentDirections() {
    }

    /**
     * Returns a new object on each call that carries only the R.id.logged_in action id.
     */
    public static NavDirections loggedIn() {
        return new ActionOnlyNavDirections(R.id.logged_in);
    }

}
