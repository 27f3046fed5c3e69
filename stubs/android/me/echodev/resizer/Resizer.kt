/*
 * Stand-in for the echodev Resizer library (not served by the registry): scales an image file
 * down so that its longer side is at most the target length. Only what the app calls.
 */
package me.echodev.resizer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class Resizer(private val context: Context?) {
    private var targetLength = 1080
    private var quality = 80
    private var sourceImage: File? = null

    fun setTargetLength(targetLength: Int) = apply { this.targetLength = targetLength }

    /** JPEG quality of a written file; a resized bitmap does not use it. */
    fun setQuality(quality: Int) = apply { this.quality = quality }

    fun setSourceImage(sourceImage: File) = apply { this.sourceImage = sourceImage }

    val resizedBitmap: Bitmap
        get() {
            val bitmap = BitmapFactory.decodeFile(sourceImage!!.path)
                ?: throw IllegalArgumentException("not an image: $sourceImage")
            val longer = maxOf(bitmap.width, bitmap.height)
            if (longer <= targetLength) return bitmap
            return Bitmap.createScaledBitmap(
                bitmap, bitmap.width * targetLength / longer, bitmap.height * targetLength / longer, true
            )
        }
}
