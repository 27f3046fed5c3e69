package com.jalriza.lions306c2.lions_306c2.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the process. It is built from the application context, so the
 * activities and services that hand in requests are not kept alive by it.
 */
public class GlobalQueue {
    private static GlobalQueue mInstance;
    private final Context appContext;
    private final RequestQueue requestQueue;

    private GlobalQueue(Context appContext) {
        this.appContext = appContext;
        this.requestQueue = Volley.newRequestQueue(appContext);
    }

    /**
     * A new queue is built only when the application context is not the one the queue was built
     * from (it never changes while the app runs).
     */
    public static synchronized GlobalQueue getmInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.appContext != appContext) {
            mInstance = new GlobalQueue(appContext);
        }
        return mInstance;
    }

    public <T> void addTorequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
