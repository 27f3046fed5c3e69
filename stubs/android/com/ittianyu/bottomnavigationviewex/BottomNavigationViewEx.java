/*
 * Stand-in for com.ittianyu:bottomnavigationviewex (BottomNavigationViewEx, not served by the
 * registry): Material's BottomNavigationView with the members that the Java screens' bottom bar
 * (utils/NavigationHelper) calls. Icon sizes are in dp, the icon's top margin in pixels.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Material's bar animates a selection only by shifting items and labels, which
     * enableShiftingMode and enableItemShiftingMode switch off; there is nothing more to switch.
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** false keeps every label shown (no shifting of the whole bar). */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** false keeps the items in place when one is selected. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Material's icons are square: the larger side is used. */
    public BottomNavigationViewEx setIconSize(float width, float height) {
        setItemIconSize(dp(Math.max(width, height)));
        return this;
    }

    public BottomNavigationViewEx setIconSizeAt(int position, float width, float height) {
        itemAt(position).setIconSize(dp(Math.max(width, height)));
        return this;
    }

    public BottomNavigationViewEx setIconMarginTop(int position, int marginTop) {
        itemAt(position).setItemPaddingTop(marginTop);
        return this;
    }

    private NavigationBarItemView itemAt(int position) {
        return (NavigationBarItemView) ((ViewGroup) getMenuView()).getChildAt(position);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
