/*
 * Builds the two navigation requests that leave the service activity list screen, each carrying a
 * single int item id. One goes to the service activity info screen and the other to the service
 * activity edit screen. The outer class exposes one static factory method per target and cannot be
 * instantiated. Each action type keeps its id in a map, copies it into a Bundle under "item_id"
 * when asked, and returns its own action resource id. The two types share a shape but are distinct
 * classes, so an info action never equals an edit action, even with the same id.
 */
package com.jalriza.lions306c2.lions_306c2.components.cpe_service_activity_list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class CpeServiceActivityFragmentDirections {

    private CpeServiceActivityFragmentDirections() {
    }

    /**
     * Both factory methods take the same id. Which screen opens is decided only by the action id
     * the returned object reports.
     */
    public static ActionCpeServiceActivityFragmentToServiceActivityInfoFragment actionCpeServiceActivityFragmentToServiceActivityInfoFragment(int itemId) {
        return new ActionCpeServiceActivityFragmentToServiceActivityInfoFragment(itemId);
    }

    public static ActionCpeServiceActivityFragmentToServiceActivityEditFragment actionCpeServiceActivityFragmentToServiceActivityEditFragment(int itemId) {
        return new ActionCpeServiceActivityFragmentToServiceActivityEditFragment(itemId);
    }

    @SuppressWarnings("unchecked")
    public static class ActionCpeServiceActivityFragmentToServiceActivityInfoFragment implements NavDirections {
        /**
         * Filled with "item_id" by the constructor; setItemId replaces the value but never removes
         * the key.
         */
        private final HashMap arguments = new HashMap();

        private ActionCpeServiceActivityFragmentToServiceActivityInfoFragment(int itemId) {
            this.arguments.put("item_id", itemId);
        }

        @NonNull
        public ActionCpeServiceActivityFragmentToServiceActivityInfoFragment setItemId(int itemId) {
            this.arguments.put("item_id", itemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // This presence check always passes because the key is set at construction, so the
            // Bundle always holds the id.
            if (arguments.containsKey("item_id")) {
                __result.putInt("item_id", (int) arguments.get("item_id"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_cpeServiceActivityFragment_to_serviceActivityInfoFragment;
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
            ActionCpeServiceActivityFragmentToServiceActivityInfoFragment that = (ActionCpeServiceActivityFragmentToServiceActivityInfoFragment) object;
            // Comparing presence first means getItemId's unboxing runs only once both sides hold
            // the key. Since every constructor sets the key, this test never fails here.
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
            // For example, id 7 with action id A gives 31*(31+7)+A = 1178+A. Actions with equal
            // ids hash apart only through their action ids.
            result = 31 * result + (getItemId());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCpeServiceActivityFragmentToServiceActivityInfoFragment(actionId=" + getActionId() + "){"
                    + "itemId=" + getItemId()
                    + "}";
        }
    }

    @SuppressWarnings("unchecked")
    public static class ActionCpeServiceActivityFragmentToServiceActivityEditFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionCpeServiceActivityFragmentToServiceActivityEditFragment(int itemId) {
            this.arguments.put("item_id", itemId);
        }

        @NonNull
        public ActionCpeServiceActivityFragmentToServiceActivityEditFragment setItemId(int itemId) {
            // Mutates this action rather than making a copy, so every holder of a shared instance
            // sees the new id.
            this.arguments.put("item_id", itemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("item_id")) {
                __result.putInt("item_id", (int) arguments.get("item_id"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Points at the edit destination's action resource. This value is the only thing that
            // separates this class's behaviour from the info action.
            return R.id.action_cpeServiceActivityFragment_to_serviceActivityEditFragment;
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
            ActionCpeServiceActivityFragmentToServiceActivityEditFragment that = (ActionCpeServiceActivityFragmentToServiceActivityEditFragment) object;
            // Checks run in the same order as in the info action. The getClass test above has
            // already rejected an info action passed in, whatever its id.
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
            result = 31 * result + (getItemId());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCpeServiceActivityFragmentToServiceActivityEditFragment(actionId=" + getActionId() + "){"
                    + "itemId=" + getItemId()
                    + "}";
        }
    }
}
