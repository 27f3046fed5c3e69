/*
 * Background service that, while the session is logged in, refreshes shared DataHolder data and
 * then polls the server for the count of new notifications. The result goes into
 * DataHolder.notifications_count for other screens to read. The polling runnable reposts itself on
 * a Handler until the session ends or the service is destroyed; onDestroy removes pending runs and
 * clears the running flag.
 */
package com.jalriza.lions306c2.lions_306c2.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalriza.lions306c2.lions_306c2.config.Config;
import com.jalriza.lions306c2.lions_306c2.utils.DataHolder;
import com.jalriza.lions306c2.lions_306c2.utils.GlobalQueue;
import com.jalriza.lions306c2.lions_306c2.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {

    private Handler handler;
    private Context s_context;
    private IBinder iBinder;
    private boolean ON_PROGRESS;

    private SessionManager session;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Set on every start, even when the service stops itself right after because no one is
        // logged in; onDestroy clears it, so the next NewsActivity starts the service again.
        DataHolder.is_service_running = true;

        s_context = this;

        session = new SessionManager(this);

        iBinder = new MyBinder();

        ON_PROGRESS = false;

        // The Handler binds to the looper of the thread that runs onStartCommand, which is the
        // main thread, so every poll and reschedule happens there.
        handler = new Handler();

        if (session.isloggedIn()) {
            setup();
        } else {
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs the
        // login check again.
        return Service.START_STICKY;
    }

    private void setup() {
        DataHolder.refreshData(session);
        // Posting without delay makes the first poll run at once, and later polls follow every
        // 8000 ms.
        handler.post(code);
    }

    // Polls the new notification count every 8 seconds while the user is logged in
    private Runnable code = new Runnable() {
        @Override
        public void run() {
            if (session.isloggedIn()) {
                getNotificatiosCount();
                handler.postDelayed(this, 8000);
            } else {
                // Stopping from inside the runnable ends polling without rescheduling, and
                // onDestroy then clears the running flag.
                stopSelf();
            }
        }
    };

    private void getNotificatiosCount() {
        JSONObject data = new JSONObject();

        try {
            // The request body carries only DataHolder.USER_ID, as set by the refreshData call in
            // setup.
            data.put("user_id", DataHolder.USER_ID);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Config.NOTIFICATION_COUNT,
                    data,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The count changes only when status is true; a false status, a
                                // parse error or a network error keeps the previous value.
                                if (response.getBoolean("status")) {
                                    DataHolder.notifications_count = response.getInt("count");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });

            // The request runs on the shared Volley queue, and its listeners are called back on
            // the main thread.
            GlobalQueue.getmInstance(MyService.this).addTorequestque(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing the pending runnable stops it from firing after the service has gone.
            handler.removeCallbacks(code);
        }
        DataHolder.is_service_running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }

    class MyBinder extends Binder {
        public MyService getService() {
            return MyService.this;
        }
    }
}
