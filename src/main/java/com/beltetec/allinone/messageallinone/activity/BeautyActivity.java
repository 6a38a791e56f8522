/*
 * Places an interstitial in front of EndActivity. It reads the type and package extras and picks
 * the ad unit from type: 0 means opening an app, and any other value means finishing. The ad is
 * shown as soon as it loads. Once the ad is closed or fails to load, the same two extras are
 * forwarded to EndActivity and this activity finishes.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.R;

public class BeautyActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private int type;
    private String packageName;
    private String adsFullId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smile_fragment);
        // A missing type extra becomes 0, which selects the open-app unit. The package extra may
        // be null and is passed on unchanged.
        type = getIntent().getIntExtra("type", 0);
        packageName = getIntent().getStringExtra("package");
        Log.d("DHSSSS 0", type + " ");
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        if (type == 0) { // go app
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_id_open_app));
        } else {
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_id_finish));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                OpenEndActivity();
            }

            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                OpenEndActivity();
            }
        });
    }

    /**
     * Called from both the close and the failure callbacks. finish() removes this activity from
     * the back stack, so Back from EndActivity does not return to it.
     */
    private void OpenEndActivity() {
        Intent it = new Intent(this, EndActivity.class);
        it.putExtra("type", type);
        it.putExtra("package", packageName);
        startActivity(it);
        finish();
    }
}
