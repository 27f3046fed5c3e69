/*
 * Builds the navigation request that takes the admin activity list screen to the admin activity
 * view screen, carrying one int item id. The outer class only hosts a static factory method, and
 * its private constructor stops instances. The action object keeps the id in a map and copies it
 * into a Bundle under "item_id" when navigation asks for arguments. It also reports a fixed action
 * resource id, and equality, hashing and text form depend only on those two values.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_admin_activity_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class CpeAdminActivityFragmentDirections {

    private CpeAdminActivityFragmentDirections() {
    }

    public static ActionCpeAdminActivityFragmentToAdminActivityViewFragment actionCpeAdminActivityFragmentToAdminActivityViewFragment(int itemId) {
        return new ActionCpeAdminActivityFragmentToAdminActivityViewFragment(itemId);
    }

    @SuppressWarnings("unchecked")
    public static class ActionCpeAdminActivityFragmentToAdminActivityViewFragment implements NavDirections {
        /**
         * Raw map keyed by argument name. The constructor always fills "item_id", so later reads
         * never find it missing.
         */
        private final HashMap arguments = new HashMap();

        private ActionCpeAdminActivityFragmentToAdminActivityViewFragment(int itemId) {
            this.arguments.put("item_id", itemId);
        }

        @NonNull
        public ActionCpeAdminActivityFragmentToAdminActivityViewFragment setItemId(int itemId) {
            // Overwrites the id in place and returns the same object, so calls can be chained
            // before navigating.
            this.arguments.put("item_id", itemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so a change made through setItemId shows in
            // the next call.
            Bundle __result = new Bundle();
            if (arguments.containsKey("item_id")) {
                __result.putInt("item_id", (int) arguments.get("item_id"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_cpeAdminActivityFragment_to_adminActivityViewFragment;
        }

        @SuppressWarnings("unchecked")
        public int getItemId() {
            return (int) arguments.get("item_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionCpeAdminActivityFragmentToAdminActivityViewFragment that = (ActionCpeAdminActivityFragmentToAdminActivityViewFragment) object;
            if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
                return false;
            }
            if (getItemId() != that.getItemId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes the item id and then the action id with the usual 31 multiplier. For example,
            // id 5 gives 31*(31+5)+actionId = 1116+actionId, and int overflow wraps silently.
            result = 31 * result + (getItemId());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCpeAdminActivityFragmentToAdminActivityViewFragment(actionId=" + getActionId() + "){"
                    + "itemId=" + getItemId()
                    + "}";
        }
    }
}
