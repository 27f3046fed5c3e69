/*
 * Stand-in for me.echodev:resizer (Resizer, not served by the registry): the members that the
 * image uploads call. It scales the image so that its longer side is at most the target length
 * and hands it back as a bitmap. The quality is kept but not used: no file is written here.
 */
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class Resizer {
    private final Context context;
    private int targetLength = 1080;
    private int quality = 80;
    private File sourceImage;

    public Resizer(Context context) {
        this.context = context;
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    /** Throws when the file is missing or is not an image. */
    public Bitmap getResizedBitmap() throws IOException {
        if (sourceImage == null || !sourceImage.isFile()) {
            throw new IOException("No image file: " + sourceImage);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(sourceImage.getPath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + sourceImage);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= targetLength) {
            return bitmap;
        }
        float scale = (float) targetLength / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
