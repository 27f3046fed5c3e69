/*
 * ImageView that measures as usual, then sets its height equal to its measured width, so it is
 * always laid out square.
 */
package com.jalriza.lions306c2.lions_306c2.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqureImageView extends ImageView {
    public SqureImageView(Context context) {
        super(context);
    }

    public SqureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The height from the normal pass is discarded: a view measured 300 px wide becomes 300 by
        // 300, whatever the image's aspect.
        setMeasuredDimension(width, width); //Snap to width
    }
}
