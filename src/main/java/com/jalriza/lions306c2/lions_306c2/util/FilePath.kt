package com.jalriza.lions306c2.lions_306c2.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * The file behind a picked image's uri, so that it can be read as a File.
 */
object FilePath {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (cursor.moveToFirst() && column >= 0 && !cursor.isNull(column)) return cursor.getString(column)
        }
        // No path is published for the uri (a document provider): copy its content into the cache.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File.createTempFile("picked", ".jpg", context.cacheDir)
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file.path
    }
}
