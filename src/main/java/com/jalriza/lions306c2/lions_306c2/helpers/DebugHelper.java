/*
 * Shows a message as a long toast in the given context, for quick on-screen feedback.
 */
package com.jalriza.lions306c2.lions_306c2.helpers;

import android.content.Context;
import android.widget.Toast;

public class DebugHelper {
    public static void makeToast(Context context,String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
