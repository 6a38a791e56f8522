/*
 * A Handler posts showAds one INTERVAL_MS after each start command. Each run opens AdsActivity in
 * a new task and posts itself again, until the shared static countShowAds reaches MAX_SHOW_ADS,
 * after which the chain stops.
 */
package com.beltetec.allinone.messageallinone.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.beltetec.allinone.messageallinone.activity.AdsActivity;

/**
 * Opens AdsActivity every INTERVAL_MS while fewer than MAX_SHOW_ADS ads were shown.
 */
public class AdsService extends Service {
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    public static final long INTERVAL_MS = 5 * 60 * 1000;
    public static final int MAX_SHOW_ADS = 3;
    // Counted by AdsActivity for each ad actually shown.
    public static int countShowAds = 0;
    private final Handler handler = new Handler();
    private final Runnable showAds = new Runnable() {
        @Override
        public void run() {
            if (countShowAds < MAX_SHOW_ADS) {
                Intent it = new Intent(AdsService.this, AdsActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                // Posted only inside the check, so once the cap is reached nothing more is
                // scheduled.
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first stops repeated start commands from running parallel chains, and it
        // restarts the full wait.
        handler.removeCallbacks(showAds);
        handler.postDelayed(showAds, INTERVAL_MS);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(showAds);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
