/*
 * Carries the one required integer argument, item_id, for the member info screen, moving it
 * between a Bundle and a typed object. fromBundle() reads and checks the key, toBundle() writes it
 * back, and the nested Builder creates an instance or copies one. Values are kept in an untyped
 * HashMap keyed by the bundle key string, so every getter casts the stored value back to int.
 */
package com.jalriza.lions306c2.lions_306c2.components.member;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MemberInfoFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private MemberInfoFragmentArgs() {
    }

    private MemberInfoFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static MemberInfoFragmentArgs fromBundle(Bundle bundle) {
        MemberInfoFragmentArgs __result = new MemberInfoFragmentArgs();
        // The bundle's class loader is set before reading so that any parcelled contents can be
        // unmarshalled with this app's classes.
        bundle.setClassLoader(MemberInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("item_id")) {
            int itemId;
            itemId = bundle.getInt("item_id");
            __result.arguments.put("item_id", itemId);
        } else {
            // The argument has no default, so a missing key fails here. For example, a bundle
            // built without item_id throws here instead of yielding the 0 that getInt would
            // return.
            throw new IllegalArgumentException("Required argument \"item_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getItemId() {
        // The cast unboxes the stored Integer. Every construction path stores item_id, so the
        // entry is present.
        return (int) arguments.get("item_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // If no value were stored, this check would leave the bundle empty instead of failing.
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
        MemberInfoFragmentArgs that = (MemberInfoFragmentArgs) object;
        // Two instances are equal only when both hold item_id or both lack it, and their ids
        // match.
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
        // The hash depends only on the id, which keeps it consistent with equals. For example,
        // itemId 5 gives 31*1+5 = 36.
        result = 31 * result + getItemId();
        return result;
    }

    @Override
    public String toString() {
        return "MemberInfoFragmentArgs{"
                + "itemId=" + getItemId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int itemId) {
            arguments.put("item_id", itemId);
        }

        /**
         * Copies the entries, so later setItemId calls on the builder do not change the original
         * instance.
         */
        public Builder(MemberInfoFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public MemberInfoFragmentArgs build() {
            // The private constructor copies the map again, so a built object is unaffected if
            // this builder is reused or changed afterward.
            MemberInfoFragmentArgs __result = new MemberInfoFragmentArgs(arguments);
            return __result;
        }

        public Builder setItemId(int itemId) {
            arguments.put("item_id", itemId);
            return this;
        }

        public int getItemId() {
            return (int) arguments.get("item_id");
        }
    }
}
