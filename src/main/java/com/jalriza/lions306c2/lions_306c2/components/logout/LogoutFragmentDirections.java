/*
 * Supplies the argument-free navigation action taken after logging out.
 */
package com.jalriza.lions306c2.lions_306c2.components.logout;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

public class LogoutFragmentDirections {
    private LogoutFragmentDirections() {
    }

    /**
     * Returns a new object on each call that carries only the R.id.logged_out action id.
     */
    public static NavDirections loggedOut() {
        return new ActionOnlyNavDirections(R.id.logged_out);
    }

}
