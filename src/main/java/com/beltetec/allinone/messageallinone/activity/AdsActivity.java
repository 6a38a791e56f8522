/*
 * Shows a loading layout, loads one interstitial from the overlay ad unit and shows it as soon as
 * it loads, adding one to the shared AdsService.countShowAds counter. The activity then closes
 * itself when that ad is closed or fails to load, so it serves only as a host for the ad.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.service.AdsService;

public class AdsActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        mInterstitialAd = new InterstitialAd(this);
        String adid = getResources().getString(R.string.full_id_over_lay);
        LoadAdmob(adid);
    }

    private void LoadAdmob(String AdmobId) {
        mInterstitialAd.setAdUnitId(AdmobId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached right after loadAd. Both onAdClosed and onAdFailedToLoad call
        // finish(), so the activity ends whether the ad is seen or not.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The counter goes up only when isLoaded() confirms the ad and show() is
                    // actually called.
                    AdsService.countShowAds++;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                finish();
            }
        });
    }
}
