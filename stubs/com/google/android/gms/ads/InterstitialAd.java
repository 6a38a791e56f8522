// Stand-in for the Google Mobile Ads SDK (an ad service; no registry serves it): a full-screen ad
// that never loads, as no ad server is here.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.Source {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.failLater(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
