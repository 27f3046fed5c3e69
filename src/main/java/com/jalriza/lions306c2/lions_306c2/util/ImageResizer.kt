/*
 * Shrinks an image file so that neither side exceeds a given size, keeping its aspect ratio, and
 * writes the result to a new temporary JPEG or PNG file. Images already small enough are rewritten
 * unscaled in the requested format, and an unsupported format name raises an exception.
 */
package com.jalriza.lions306c2.lions_306c2.util

import com.sksamuel.scrimage.ImmutableImage
import com.sksamuel.scrimage.nio.JpegWriter
import com.sksamuel.scrimage.nio.PngWriter
import java.io.File
import kotlin.io.createTempFile

object ImageResizer {
    @Throws(Exception::class)
    fun resize(
        file: File,
        size: Int,
        formatName: String
    ): File {
        var image = ImmutableImage.loader().fromFile(file)
        val originalWidth = image.width.toDouble()
        val originalHeight = image.height.toDouble()
        var width = size.toDouble()
        var height = size.toDouble()
        // if the image isn't bigger than the maximum size, write it out unscaled
        if (originalWidth <= width && originalHeight <= height) {
            return createImageTempFile(image, formatName)
        }
        // Scale the shorter side, keeping the aspect ratio
        if (originalWidth > originalHeight) {
            // Landscape 4000x3000 at size 1000 gives 1000x750, and portrait 3000x4000 gives
            // 750x1000, so the longer side always ends up equal to size.
            height = width * originalHeight / originalWidth
        } else {
            width = height * originalWidth / originalHeight
        }
        // Fit the image to the calculated size
        image = image.fit(width.toInt(), height.toInt())
        // Create a temporary file to output the image
        return createImageTempFile(image, formatName)
    }

    @Throws(Exception::class)
    private fun createImageTempFile(
        image: ImmutableImage,
        formatName: String
    ): File {
        val imageFormat = ImageFormat.fromName(
            formatName
        ) ?: throw Exception("The image format $formatName is not supported ")
        // The file is created before writing and is not deleted here, so the caller owns it.
        val file = createTempFile(suffix = ".$formatName")
        when (imageFormat) {
            ImageFormat.JPEG -> image.output(JpegWriter(), file)
            ImageFormat.PNG -> image.output(PngWriter(), file)
        }
        return file
    }

    enum class ImageFormat {
        JPEG, PNG;

        companion object {
            fun fromName(formatName: String): ImageFormat? {
                // Matching is exact and lowercase, so "JPG" or "PNG" returns null.
                return when (formatName) {
                    "jpg",
                    "jpeg" -> JPEG
                    "png" -> PNG
                    else -> null
                }
            }
        }
    }
}
