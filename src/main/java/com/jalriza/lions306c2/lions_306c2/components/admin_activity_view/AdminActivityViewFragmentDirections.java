/*
 * Describes the single navigation action from the admin activity view screen to the edit screen as
 * a NavDirections object. The static factory requires an item id, so the action's map always holds
 * "item_id". getArguments turns that id into a Bundle under the key that
 * AdminActivityEditFragmentArgs.fromBundle requires, and getActionId supplies the action's
 * resource id. A navigation controller reads both to move to the edit screen.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class AdminActivityViewFragmentDirections {
    /**
     * Private so the class serves only as a holder for the static factory and the nested action
     * type.
     */
    private AdminActivityViewFragmentDirections() {
    }

    @NonNull
    public static ActionAdminActivityViewFragmentToAdminActivityEditFragment actionAdminActivityViewFragmentToAdminActivityEditFragment(
            int itemId) {
        return new ActionAdminActivityViewFragmentToAdminActivityEditFragment(itemId);
    }

    public static class ActionAdminActivityViewFragmentToAdminActivityEditFragment implements NavDirections {

        private final HashMap arguments = new HashMap();

        private ActionAdminActivityViewFragmentToAdminActivityEditFragment(int itemId) {
            this.arguments.put("item_id", itemId);
        }

        @NonNull
        public ActionAdminActivityViewFragmentToAdminActivityEditFragment setItemId(int itemId) {
            this.arguments.put("item_id", itemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing the id later does not alter a
            // Bundle that was already handed out.
            Bundle __result = new Bundle();
            if (arguments.containsKey("item_id")) {
                int itemId = (int) arguments.get("item_id");
                __result.putInt("item_id", itemId);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_adminActivityViewFragment_to_adminActivityEditFragment;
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
            ActionAdminActivityViewFragmentToAdminActivityEditFragment that =
                    (ActionAdminActivityViewFragmentToAdminActivityEditFragment) object;
            if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
                return false;
            }
            if (getItemId() != that.getItemId()) {
                return false;
            }
            // The action id is a constant here, so in practice only itemId decides equality
            // between two instances.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getItemId();
            // Example: itemId 5 gives (31 * 1 + 5) * 31 + actionId = 1116 + actionId, with normal
            // int wraparound on overflow.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAdminActivityViewFragmentToAdminActivityEditFragment(actionId=" + getActionId() + "){"
                    + "itemId=" + getItemId()
                    + "}";
        }
    }
}
