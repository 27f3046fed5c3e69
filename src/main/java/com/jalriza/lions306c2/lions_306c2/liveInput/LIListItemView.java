/*
 * Row used for each suggestion in the live input dropdown: a white box with a one-pixel light gray
 * border holding a padded label. All constructors call init, and setText writes to that label.
 */
package com.jalriza.lions306c2.lions_306c2.liveInput;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LIListItemView extends LinearLayout {
    private TextView label;

    public LIListItemView(Context context) {
        super(context);
        init(context);
    }

    public LIListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LIListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF);
        border.setStroke(1, 0xFFCCCCCC);
        // setBackground exists only from API 16, so older versions fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(border);
        }else {
            setBackground(border);
        }
        label = new TextView(context);
        // Padding is in raw pixels: 15 left and right, 10 top and bottom.
        label.setPadding(15,10,15,10);
        addView(label);
    }
    public void setText(String text){
        label.setText(text);
    }
}
