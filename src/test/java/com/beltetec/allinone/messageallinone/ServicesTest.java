/*
 * Checks the app's background services and two small activities under Robolectric. AdsService,
 * once started, opens AdsActivity after one interval and stops doing so when its static show
 * counter is at the limit. LockScreenService starts MainActivity on a screen-off broadcast only
 * while the service is alive. WebviewActivity and SeeAllActivity are built from intents and their
 * views inspected.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltetec.allinone.messageallinone.activity.AdsActivity;
import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.activity.SeeAllActivity;
import com.beltetec.allinone.messageallinone.activity.WebviewActivity;
import com.beltetec.allinone.messageallinone.lockscreen.LockScreenService;
import com.beltetec.allinone.messageallinone.service.AdsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestBase {

    @Test
    public void adsServiceOpensAdsActivityWhichClosesWhenItsAdFails() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Arguments are the start flags, 0, and the start id, 1.
        ServiceController<AdsService> service = Robolectric.buildService(AdsService.class).create().startCommand(0, 1);
        idle(AdsService.INTERVAL_MS);
        Intent ads = app.getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        idle(0);
        // The ad load fails here, so AdsActivity closes itself, and the counter stays 0 because a
        // failed ad is not counted as shown.
        assertTrue(activity.isFinishing());
        assertEquals(0, AdsService.countShowAds);

        // The counter is static and outlives this test, so it is set to the limit to block the
        // next opening and put back to 0 afterwards.
        AdsService.countShowAds = AdsService.MAX_SHOW_ADS;
        idle(AdsService.INTERVAL_MS);
        assertNull(app.getNextStartedActivity());
        AdsService.countShowAds = 0;
        service.destroy();
    }

    @Test
    public void lockScreenServiceBringsHomeUpWhenTheScreenGoesOff() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        service.destroy();
        // Once the service is destroyed, a second screen-off starts no activity.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void webviewActivityLoadsTheSiteExtra() {
        Intent it = new Intent(context, WebviewActivity.class).putExtra("site", "https://example.org/");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, it).setup().get();
        idle(0);
        WebView web = (WebView) activity.findViewById(R.id.web_act_webview);
        assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void seeAllActivityShowsViewAll() {
        SeeAllActivity activity = Robolectric.buildActivity(SeeAllActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The content frame holds one child, the view the activity set as its content.
        assertEquals(1, content.getChildCount());
    }
}
