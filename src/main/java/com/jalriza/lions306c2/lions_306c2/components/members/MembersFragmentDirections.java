/*
 * Describes the navigation from the members list to the member info screen, carrying the selected
 * member's integer item_id. The static factory method builds the action. getArguments() packs the
 * id into a Bundle under the same "item_id" key that MemberInfoFragmentArgs.fromBundle reads back,
 * so the two sides stay in step only while that key string matches.
 */
package com.jalriza.lions306c2.lions_306c2.components.members;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalriza.lions306c2.lions_306c2.R;

import java.util.HashMap;

public class MembersFragmentDirections {
    private MembersFragmentDirections() {
    }

    /**
     * The id is required up front, so an action never exists without item_id.
     */
    public static ActionMembersFragmentToMemberInfoFragment actionMembersFragmentToMemberInfoFragment(int itemId) {
        return new ActionMembersFragmentToMemberInfoFragment(itemId);
    }

    public static class ActionMembersFragmentToMemberInfoFragment implements NavDirections {
        /**
         * This is an untyped map keyed by the bundle key, so every read casts back to int.
         */
        private final HashMap arguments = new HashMap();

        private ActionMembersFragmentToMemberInfoFragment(int itemId) {
            arguments.put("item_id", itemId);
        }

        @SuppressWarnings("unchecked")
        public ActionMembersFragmentToMemberInfoFragment setItemId(int itemId) {
            arguments.put("item_id", itemId);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A fresh Bundle is built on each call, so changing the id with setItemId later
            // affects only bundles built afterward.
            if (arguments.containsKey("item_id")) {
                int itemId = (int) arguments.get("item_id");
                __result.putInt("item_id", itemId);
            }
            return __result;
        }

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
            ActionMembersFragmentToMemberInfoFragment that = (ActionMembersFragmentToMemberInfoFragment) object;
            if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
                return false;
            }
            if (getItemId() != that.getItemId()) {
                return false;
            }
            // Equality also compares the fixed action id. That comparison always matches between
            // instances of this class, and it keeps equals in line with hashCode.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getItemId();
            // The id and the action id are combined. For itemId 5 the result is 31*(31*1+5) +
            // actionId, which is 1116 + actionId.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMembersFragmentToMemberInfoFragment(actionId=" + getActionId() + "){"
                    + "itemId=" + getItemId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // This is a fixed resource id for this action, and it does not depend on any argument.
            return R.id.action_membersFragment_to_memberInfoFragment;
        }
    }

}
