/*
 * A started, unbound service that runs the session countdown on the main looper. The stored
 * preference is the only shared state, so a restarted service resumes from the last saved balance.
 * Each tick reschedules itself a second later until the balance reaches zero.
 */
package com.valbefen.earthvpn.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valbefen.earthvpn.activities.E_ConnectFragment;

import e.d.a.i.Utility;

import java.math.BigDecimal;

/**
 * Counts the balance ("time" in "MySharedPref", in seconds) down once a second, saves what is
 * left and broadcasts it on broadcastAction as "time" ("HH:MM:SS") and "second". At zero it stops.
 */
public class E_Timer_Service extends Service {
    public static String broadcastAction = "com.valbefen.earthvpn.TIMER";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            SharedPreferences pref = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            // With a stored 2, the first tick saves 1 and the next saves 0 and stops the service.
            // max keeps a negative stored value from going lower.
            long left = Math.max(0, pref.getLong("time", Utility.startBalance) - 1);
            pref.edit().putLong("time", left).commit();
            int[] parts = E_ConnectFragment.splitToComponentTimes(BigDecimal.valueOf(left));
            sendBroadcast(new Intent(broadcastAction).setPackage(getPackageName())
                    .putExtra("time", String.format("%02d:%02d:%02d", parts[0], parts[1], parts[2]))
                    .putExtra("second", (int) left));
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending tick first means a repeated start command restarts the one-second
        // wait. Without it, two tick chains would each take a second off.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
