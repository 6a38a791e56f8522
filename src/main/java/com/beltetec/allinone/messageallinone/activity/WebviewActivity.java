/*
 * Opens the URL passed in the "site" extra inside a WebView. Meanwhile an interstitial from the
 * open-app unit loads and is shown over the page as soon as it is ready. Closing the ad or a
 * failed load triggers nothing further, so the page simply stays on screen.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.R;

public class WebviewActivity extends AppCompatActivity {
    private WebView webView;
    private InterstitialAd infoAds;//Info Ads
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        webView = (WebView)findViewById(R.id.web_act_webview);
        String urlWeb=getIntent().getStringExtra("site");
        // Starting the ad request before the page load lets the two run in parallel, so the ad
        // appears over the page whenever it arrives.
        InfoAds();
        webView.loadUrl(urlWeb);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }
    //Info Ads
    private void InfoAds() {
        infoAds = new InterstitialAd(this);
        // set the ad unit ID
        infoAds.setAdUnitId(getResources().getString(R.string.full_id_open_app));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        infoAds.loadAd(adRequest);
        infoAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                infoAds.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });
    }
}
