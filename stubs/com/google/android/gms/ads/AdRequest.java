// Stand-in for the Google Mobile Ads SDK (an ad service; no registry serves it): an ad request.
// No ad server is here, so every request ends in ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** An ad object whose listener is read when the load ends. */
    interface Source {
        AdListener getAdListener();
    }

    /**
     * Reports the failed load on the main thread after the caller returns, so a listener set
     * right after loadAd is the one called.
     */
    static void failLater(final Source source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (source.getAdListener() != null) {
                    source.getAdListener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
