/*
 * ViewPager that takes the width it is offered and forces its height to three quarters of that
 * width.
 */
package com.jalriza.lions306c2.lions_306c2.custom_views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

public class FlexViewpager extends ViewPager {
    public FlexViewpager(Context context) {
        super(context);
    }

    public FlexViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division: a width of 800 gives 600, while widths 0 and 1 give 0, which keeps the
        // parent's own height spec.
        int height = 3*width/4;

        super.onMeasure(widthMeasureSpec,
                height != 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : heightMeasureSpec);
    }
}
