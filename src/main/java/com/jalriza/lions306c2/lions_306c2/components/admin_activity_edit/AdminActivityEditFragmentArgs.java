/*
 * Carries the single required integer argument "item_id" for the admin activity edit screen,
 * converting between a navigation Bundle and typed access. fromBundle reads the value from an
 * incoming Bundle and rejects a Bundle that lacks it, and toBundle writes it back under the same
 * key. Builder assembles an instance from a plain int or copies an existing one. Every path that
 * creates an instance stores "item_id", so the getters can unbox it without a null check.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AdminActivityEditFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; "item_id" is the only key ever stored, boxed as an Integer.
     */
    private final HashMap arguments = new HashMap();

    private AdminActivityEditFragmentArgs() {
    }

    private AdminActivityEditFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AdminActivityEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AdminActivityEditFragmentArgs __result = new AdminActivityEditFragmentArgs();
        bundle.setClassLoader(AdminActivityEditFragmentArgs.class.getClassLoader());
        // The containsKey check is needed because getInt returns 0 for an absent key, and that
        // would look the same as a real id of 0.
        if (bundle.containsKey("item_id")) {
            int itemId;
            itemId = bundle.getInt("item_id");
            __result.arguments.put("item_id", itemId);
        } else {
            throw new IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getItemId() {
        return (int) arguments.get("item_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("item_id")) {
            int itemId = (int) arguments.get("item_id");
            __result.putInt("item_id", itemId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AdminActivityEditFragmentArgs that = (AdminActivityEditFragmentArgs) object;
        if (arguments.containsKey("item_id") != that.arguments.containsKey("item_id")) {
            return false;
        }
        if (getItemId() != that.getItemId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: itemId 5 gives 31 * 1 + 5 = 36; equal ids always give equal hashes, which keeps
        // hashCode consistent with equals.
        result = 31 * result + getItemId();
        return result;
    }

    @Override
    public String toString() {
        return "AdminActivityEditFragmentArgs{"
                + "itemId=" + getItemId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int itemId) {
            this.arguments.put("item_id", itemId);
        }

        public Builder(AdminActivityEditFragmentArgs original) {
            // putAll copies the entries into this Builder's own map, so later setItemId calls
            // leave original unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AdminActivityEditFragmentArgs build() {
            // The constructor copies the map again, so changing the Builder after build() does not
            // alter the returned instance.
            AdminActivityEditFragmentArgs result = new AdminActivityEditFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setItemId(int itemId) {
            this.arguments.put("item_id", itemId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getItemId() {
            return (int) arguments.get("item_id");
        }
    }
}
