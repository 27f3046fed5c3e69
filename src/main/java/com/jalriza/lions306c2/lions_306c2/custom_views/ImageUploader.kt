/*
 * A picker view that stacks three layers in a FrameLayout: the image (or an upload placeholder), a
 * progress overlay that starts hidden, and a top-right row holding a delete icon. Tapping the
 * image asks the select listener to pick an image, but only while value is null. setValue stores
 * an id, loads the url and reveals the delete icon. Tapping the icon opens a confirmation dialog
 * whose Ok only notifies the delete listener. The view never clears itself, so reset is the only
 * way back to the placeholder and a selectable state.
 */
package com.jalriza.lions306c2.lions_306c2.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.util.dpToPixels
import com.jalriza.lions306c2.lions_306c2.util.getProgressDrawable
import com.jalriza.lions306c2.lions_306c2.util.loadImage

class ImageUploader(context: Context, attributeSet: AttributeSet): FrameLayout(context, attributeSet) {

    private val imageView = LandscapeImageView(context, attributeSet)
    private val loaderView = LandscapeImageView(context, attributeSet)
    private val linearLayout = LinearLayout(context, attributeSet)
    private val deleteIcon = ImageView(context, attributeSet)
    /**
     * Both listeners are optional; while one is null the matching tap or confirmation does
     * nothing.
     */
    private var imageUploaderDeleteImageListener : ImageUploaderDeleteImageListener? = null
    private var imageSelectListener: ImageUploadSelectImageListener? = null
    /**
     * Id of the shown image; null means empty. It is written only by setValue and reset, and the
     * public getter lets callers read the current id.
     */
    var value : Int? = null
    private set
        get() = field

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        imageView.setImageResource(R.drawable.upload_image)
        imageView.setOnClickListener {
            // Ignored once a value is held, so a shown image cannot be replaced until reset clears
            // it.
            if (imageSelectListener != null && value == null)
                imageSelectListener?.onSelect()
        }

        loaderView.scaleType = ImageView.ScaleType.CENTER_CROP
        loaderView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The overlay keeps the same match-width, wrap-height params and crop as imageView, so it
        // covers the image when showLoader makes it visible.
        loaderView.setImageDrawable(getProgressDrawable(context))
        loaderView.visibility = View.GONE

        val linearLayoutLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutLayoutParams.gravity  = Gravity.TOP
        // The 6dp padding keeps the delete icon inset from the top-right corner of the image.
        linearLayout.setPadding(dpToPixels(6),dpToPixels(6),dpToPixels(6),dpToPixels(6))
        linearLayout.layoutParams = linearLayoutLayoutParams
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.RIGHT

        val deleteIconLayoutParams = LinearLayout.LayoutParams(dpToPixels(22),dpToPixels(22))
        deleteIconLayoutParams.gravity = Gravity.RIGHT
        deleteIcon.layoutParams = deleteIconLayoutParams
        deleteIcon.setImageResource(R.drawable.ic_delete_image)
        deleteIcon.visibility = View.GONE
        deleteIcon.setOnClickListener {
            // A fresh dialog is built on each tap, so it always calls whichever delete listener is
            // set at that moment.
            getDialog().show()
        }

        linearLayout.addView(deleteIcon)
        // Children added later draw on top, so the loader covers the image and the delete row sits
        // above both.
        addView(imageView)
        addView(loaderView)
        addView(linearLayout)
    }

    fun setValue(value:Int,url:String) {
        this.value = value
        imageView.loadImage(url,getProgressDrawable(context))
        // The delete icon appears only while a value is held, and reset hides it again.
        deleteIcon.visibility = View.VISIBLE
    }

    fun reset() {
        value = null
        imageView.setImageResource(R.drawable.upload_image)
        deleteIcon.visibility = View.GONE
    }

    fun  setImageSelectListener(listener: ImageUploadSelectImageListener) {
        imageSelectListener = listener
    }

    fun setImageDeleteListener(listener: ImageUploaderDeleteImageListener) {
        imageUploaderDeleteImageListener = listener
    }

    fun showLoader() {
        loaderView.visibility = View.VISIBLE
    }

    fun hideLoader() {
        loaderView.visibility = View.GONE
    }

    private fun getDialog() : AlertDialog
    {
        val builder = AlertDialog.Builder(context)
        // Only Ok reaches the listener; value and image stay as they are until reset is called.
        // Cancel just dismisses the dialog.
        builder.setPositiveButton("Ok"){_,_->
            imageUploaderDeleteImageListener?.onDelete()
        }
        builder.setNegativeButton("Cancel") {_,_->
        }

        builder.setMessage("Delete image?")

        return builder.create()
    }
}
