/*
 * Holds the required integer "item_id" for the admin activity view screen and converts it between
 * a navigation Bundle and typed access. fromBundle accepts a Bundle only if it contains the key
 * and throws otherwise. toBundle writes the value back under the same key, and Builder builds an
 * instance from an int or from an existing instance. Because every creation path stores the key,
 * getItemId can unbox it directly.
 */
package com.jalriza.lions306c2.lions_306c2.components.admin_activity_view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AdminActivityViewFragmentArgs implements NavArgs {
    /**
     * Only "item_id" is ever put into this map, and always as a boxed int.
     */
    private final HashMap arguments = new HashMap();

    private AdminActivityViewFragmentArgs() {
    }

    private AdminActivityViewFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AdminActivityViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AdminActivityViewFragmentArgs __result = new AdminActivityViewFragmentArgs();
        bundle.setClassLoader(AdminActivityViewFragmentArgs.class.getClassLoader());
        // Without this check an absent key would silently read as 0 through getInt, so a missing
        // argument fails fast instead.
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
        AdminActivityViewFragmentArgs that = (AdminActivityViewFragmentArgs) object;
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
        // Example: itemId 12 gives 31 * 1 + 12 = 43; the hash depends only on the id, just as
        // equals does.
        result = 31 * result + getItemId();
        return result;
    }

    @Override
    public String toString() {
        return "AdminActivityViewFragmentArgs{"
                + "itemId=" + getItemId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int itemId) {
            this.arguments.put("item_id", itemId);
        }

        public Builder(AdminActivityViewFragmentArgs original) {
            // Copies the entries, so setItemId on this Builder never changes original's map.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AdminActivityViewFragmentArgs build() {
            // The map is copied into the new instance, so the Builder can be reused without
            // affecting earlier results.
            AdminActivityViewFragmentArgs result = new AdminActivityViewFragmentArgs(arguments);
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
