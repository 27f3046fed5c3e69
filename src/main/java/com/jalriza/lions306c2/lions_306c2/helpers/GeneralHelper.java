/*
 * Stateless static helpers covering runtime permissions, display strings, dp conversion, a
 * timestamp name, a connectivity check, and bitmap downsampling with JPEG compression. The image
 * methods use BitmapFactory sampling to limit memory and repeated JPEG compression at falling
 * quality to meet a byte limit. calculateInSampleSize feeds resizeAndCompressImageBeforeSend after
 * a bounds-only decode.
 */
package com.jalriza.lions306c2.lions_306c2.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GeneralHelper {
    public static boolean checkPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context,
                permission)
                == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Only starts the request. The system answers asynchronously through the activity's
     * onRequestPermissionsResult with the same REQUEST_CODE.
     */
    public static void getPermission(Activity context, String permission, int REQUEST_CODE){
        ActivityCompat.requestPermissions(context,
                new String[]{permission},
                REQUEST_CODE);

    }
    /**
     * Null, whitespace-only, or the literal text "null" all map to "N/A". Any other text,
     * including its surrounding spaces, is returned unchanged.
     */
    public static String uiString(String msg){
        if(msg == null || msg.trim().isEmpty() || msg.equals("null"))
            return "N/A";
        return msg;
    }

    /**
     * Encodes as JPEG at quality 50, then as Base64 with DEFAULT flags, which wraps the output
     * with line breaks.
     */
    public static String imageToString(Bitmap image){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }
    /**
     * The result is truncated, not rounded: 10 dp at density 1.5 gives 15, and 3 dp at 1.5 gives 4
     * from 4.5.
     */
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }
    /**
     * Uses one-second resolution in the default locale and time zone, so two calls within the same
     * second return the same name.
     */
    public static String getUniqueName(){
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
    /**
     * Shows a toast itself when offline, so callers only need to branch on the result. A null
     * NetworkInfo means there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            Toast.makeText(context, "Please enable internet access", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * max_file_size is in KB. The bitmap is scaled down only when it is wider than newWidth,
     * keeping its aspect: 2000x1500 with newWidth 1000 gives ratio 0.75 and 1000x750. The result
     * is decoded back from the chosen JPEG, so it keeps that compression but is a full in-memory
     * bitmap.
     */
    public static Bitmap resizeImageToUpload(Bitmap bitmap, int newWidth,int max_file_size){
        int mx_fs = max_file_size * 1024;
        int new_quality = 100;
        int new_size = mx_fs;
        int org_width = bitmap.getWidth();
        double org_height = (double) bitmap.getHeight()/org_width;
        double new_height = newWidth * org_height;
        if(org_width > newWidth){
            bitmap = Bitmap.createScaledBitmap(bitmap,newWidth,(int)Math.round(new_height),false);
        }

        // new_size starts at the limit, so the loop runs at least once. With a 700 KB limit, if
        // quality 100 gives 900 KB and 95 gives 600 KB, the loop stops with new_quality at 90.
        while (new_size >= mx_fs && new_quality >= 0){
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,new_quality,byteArrayOutputStream);
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            new_size = imageBytes.length;

            new_quality = new_quality - 5;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compresses at the quality left after the loop, which is 5 below the last quality tried,
        // but never below 0.
        bitmap.compress(Bitmap.CompressFormat.JPEG,Math.max(new_quality, 0),byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        Bitmap new_bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        return new_bitmap;
    }

    /**
     * The file is decoded downsampled by a power of two toward 800x800, and that bitmap is
     * returned. The loop after the decode compresses at qualities 100, 95 and so on, logging each
     * size until one is under 700 KB.
     */
    public static Bitmap resizeAndCompressImageBeforeSend(Context c, String filePath,
                                                          String fileName) {
        final int MAX_IMAGE_SIZE = 700 * 1024; // max final file size in bytes
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize

        options.inSampleSize = calculateInSampleSize(options, 800, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap img = BitmapFactory.decodeFile(filePath, options);

        // Compress the resized image until it fits the size limit
        int compressQuality = 100; // quality decreasing by 5 every loop. (start from
        // 100)
        int streamLength = MAX_IMAGE_SIZE;
        // Converts the size from bytes to KB for logging
        int KB = 1024;
        while (streamLength >= MAX_IMAGE_SIZE) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Log.d("compressBitmap", "Quality: " + compressQuality);
            img.compress(Bitmap.CompressFormat.JPEG, compressQuality, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            streamLength = byteArray.length;
            compressQuality -= 5;
            Log.d("compressBitmap", "Size: " + streamLength/KB + " kb");
        }
        return img;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        Log.d("MemoryInformation", "image height: " + height + "---image width: " + width);

        int inSampleSize = 1;
        // Example with 4000x3000 against 800x800: the halves are 2000 and 1500, and both exceed
        // 800, so the size doubles to 2. Then 1500/2 is 750, which is not above 800, so 2 is
        // returned and the decode is 2000x1500. An image no larger than the request on both sides
        // returns 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        Log.d("MemoryInformation", "inSampleSize: " + inSampleSize);
        return inSampleSize;
    }
}
