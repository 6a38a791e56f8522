// Stand-in for the Google Mobile Ads SDK (an ad service; no registry serves it): the listener
// that the app's ad objects call back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
