package com.jalriza.lions306c2.lions_306c2.custom_views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A form field's error line: setError shows the message in red, setError(null) hides the line.
 */
class ErrorText(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    init {
        setTextColor(Color.RED)
        visibility = View.GONE
    }

    override fun setError(error: CharSequence?) {
        text = error
        visibility = if (error == null) View.GONE else View.VISIBLE
    }
}
