/*
 * Drives MainActivity under Robolectric and checks what the user sees and what the app starts. It
 * covers the title and selected tab on launch, the drawer's lock-screen and notification switches,
 * the rate, share, remove-ads and about entries, and the back path through two follow-up
 * activities. Each test begins with startMain, inherited from AppTestBase along with context,
 * drawer, shown and idle, and reads its results from Robolectric shadows: started and stopped
 * services, posted notifications and started activities. The two toggle tests also read the
 * "setting" preferences through flag, and start the activity a second time to show that the stored
 * flag decides the icon and the services on the next start.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.activity.AboutActivity;
import com.beltetec.allinone.messageallinone.activity.BeautyActivity;
import com.beltetec.allinone.messageallinone.activity.EndActivity;
import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.fragment.HomeFragment;
import com.beltetec.allinone.messageallinone.lockscreen.LockScreenService;
import com.beltetec.allinone.messageallinone.service.AdsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Gives the resource id the drawer item's state icon was built from, so a test can tell
     * ic_toggle_on from ic_toggle_off. The index is the item's position in the nav_view menu; the
     * tests pair 3 with the lock-screen entry and 4 with the notification entry.
     */
    private static int iconOf(MainActivity activity, int index) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        ImageView icon = (ImageView) nav.getMenu().getItem(index).getActionView().findViewById(R.id.menu_lock_state);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * A missing key reads as true, so a flag that was never written counts as on; the tests call
     * it only after a toggle has written the value.
     */
    private boolean flag(String name) {
        return context.getSharedPreferences("setting", 0).getBoolean(name, true);
    }

    @Test
    public void startShowsHomeAndStartsServicesAndNotification() {
        MainActivity activity = startMain();
        assertEquals(context.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(context.getResources().getColor(R.color.colorBrowne),
                ((TextView) activity.findViewById(R.id.main_tv_home)).getCurrentTextColor());
        assertTrue(shown(activity) instanceof HomeFragment);
        NotificationManager nm = (NotificationManager) context.getSystemService(NotificationManager.class);
        // One notification is up right after start; the notification toggle test later cancels it
        // and posts it again.
        assertEquals(1, shadowOf(nm).size());
        ShadowApplication app = shadowOf(activity.getApplication());
        // Started services come off the queue in start order, so AdsService must be started before
        // LockScreenService or these two checks fail.
        assertEquals(AdsService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void lockScreenToggleStopsAndStartsServiceAndKeepsFlag() {
        MainActivity activity = startMain();
        ShadowApplication app = shadowOf(activity.getApplication());
        app.clearStartedServices();
        // The lock-screen switch shows as on at first start.
        assertEquals(R.mipmap.ic_toggle_on, iconOf(activity, 3));
        drawer(activity, R.id.menu_lock_screen);
        assertEquals(R.mipmap.ic_toggle_off, iconOf(activity, 3));
        // Turning the switch off stops LockScreenService and stores false under "lockscreen".
        assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertFalse(flag("lockscreen"));
        // A new start follows the kept flag.
        app.clearStartedServices();
        activity = startMain();
        assertEquals(R.mipmap.ic_toggle_off, iconOf(activity, 3));
        assertEquals(AdsService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // Only AdsService starts this time; no LockScreenService follows, because the stored
        // lockscreen flag is false.
        assertNull(app.getNextStartedService());
        drawer(activity, R.id.menu_lock_screen);
        assertEquals(R.mipmap.ic_toggle_on, iconOf(activity, 3));
        assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(flag("lockscreen"));
    }

    @Test
    public void notificationToggleCancelsAndPostsAndKeepsFlag() {
        MainActivity activity = startMain();
        NotificationManager nm = (NotificationManager) context.getSystemService(NotificationManager.class);
        drawer(activity, R.id.menu_notification);
        assertEquals(R.mipmap.ic_toggle_off, iconOf(activity, 4));
        // A count of 0 means the notification posted at start was cancelled when the switch went
        // off.
        assertEquals(0, shadowOf(nm).size());
        assertFalse(flag("notification"));
        // The second start posts nothing, as the stored notification flag is false.
        activity = startMain();
        assertEquals(R.mipmap.ic_toggle_off, iconOf(activity, 4));
        assertEquals(0, shadowOf(nm).size());
        drawer(activity, R.id.menu_notification);
        assertEquals(R.mipmap.ic_toggle_on, iconOf(activity, 4));
        assertTrue(flag("notification"));
        // Looks the notification up by id 0 with no tag, so the app must post it under that id;
        // its tap intent opens MainActivity.
        Notification notification = shadowOf(nm).getNotification(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rateAndShareOpenTheStoreLink() {
        MainActivity activity = startMain();
        drawer(activity, R.id.menu_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // Rate opens the market: URI for this app's own package name.
        assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());
        drawer(activity, R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser; the real share intent rides in EXTRA_INTENT and carries
        // the web store link as its text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeAdsClosesTheDrawer() {
        MainActivity activity = startMain();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The false argument opens the drawer without animation, so it is open at once before the
        // menu item is chosen.
        drawerLayout.openDrawer(GravityCompat.START, false);
        drawer(activity, R.id.menu_remove_ads);
        idle(1000);
        // The drawer settles as it draws, which Robolectric leaves to the test.
        drawerLayout.computeScroll();
        idle(0);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aboutOpensFromTabAndDrawer() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.main_layout_about).performClick();
        idle(350);
        assertTrue(shown(activity) instanceof AboutActivity);
        assertEquals(context.getResources().getColor(R.color.colorBrowne),
                ((TextView) activity.findViewById(R.id.main_tv_about)).getCurrentTextColor());
        // Switches to home first, so the drawer's about entry is tested as a change of screen and
        // not as a reselect of the one already shown.
        drawer(activity, R.id.menu_home);
        drawer(activity, R.id.menu_about);
        assertTrue(shown(activity) instanceof AboutActivity);
    }

    @Test
    public void backFinishesThroughTheFinishInterstitial() {
        MainActivity activity = startMain();
        // Back finishes MainActivity and starts BeautyActivity with type 1; Robolectric only
        // records that intent, so the test builds the next activity from it by hand.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent beauty = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), beauty.getComponent().getClassName());
        assertEquals(1, beauty.getIntExtra("type", 0));
        BeautyActivity ad = Robolectric.buildActivity(BeautyActivity.class, beauty).setup().get();
        idle(0);
        // BeautyActivity hands on to EndActivity and passes the same type 1.
        Intent end = shadowOf(ad).getNextStartedActivity();
        assertEquals(EndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals(1, end.getIntExtra("type", 0));
        EndActivity endActivity = Robolectric.buildActivity(EndActivity.class, end).setup().get();
        // With type 1, EndActivity finishes at once and starts nothing more, which ends the chain.
        assertTrue(endActivity.isFinishing());
        assertEquals(null, shadowOf(endActivity).getNextStartedActivity());
    }
}
