/*
 * Builds navigation directions for the two destinations reachable from the add screen; each method
 * wraps one fixed action ID and carries no arguments.
 */
package com.jalriza.lions306c2.lions_306c2.components.add;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

public class AddFragmentDirections {
    private AddFragmentDirections() {}

    /**
     * A new object is built on every call, holding only the action ID and an empty argument
     * bundle.
     */
    public static NavDirections actionAddFragmentToAddServiceActivityFragment() {
        return new ActionOnlyNavDirections(R.id.action_add_fragment_to_addServiceActivityFragment);
    }

    public static NavDirections actionAddFragmentToAdminActivityCreateFragment() {
        return new ActionOnlyNavDirections(R.id.action_add_fragment_to_adminActivityCreateFragment);
    }
}
