/*
 * Runs the main screen. onCreate sets up analytics, the shared Constant.dbHelper, the drawer, the
 * saved notification and lock-screen toggles, the bottom bar and three preloaded ads, then opens
 * HomeFragment. Drawer items and bottom-bar tabs both go through OpenFragment, which delays every
 * fragment swap on one Handler. The two toggles are stored in the "setting" preferences and shown
 * as icons in menu action views. The notification builder and manager are static so
 * ShowNotification and HideNotification can be called without an instance, but only after
 * AddNotifiCation has run once.
 */
package com.beltetec.allinone.messageallinone.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beltetec.allinone.messageallinone.PackageInstall;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.fragment.AddAppFragment;
import com.beltetec.allinone.messageallinone.fragment.FreeAppFragment;
import com.beltetec.allinone.messageallinone.fragment.HomeFragment;
import com.beltetec.allinone.messageallinone.lockscreen.LockScreenService;
import com.beltetec.allinone.messageallinone.service.AdsService;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;
import com.beltetec.allinone.messageallinone.util.Constant;
import com.thefinestartist.finestwebview.FinestWebView;

/**
 * Hosts the drawer, the bottom bar and the fragment frame. It also posts the ongoing notification,
 * starts AdsService (and LockScreenService while its flag is on) and preloads three interstitials
 * for the bottom-bar tabs.
 */
public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private Handler handler;
    /**
     * Static, and assigned only in AddNotifiCation. ShowNotification and the notification toggle
     * rebuild from it, so they depend on a MainActivity having been created first.
     */
    private static NotificationCompat.Builder builder;
    /**
     * Also assigned only in AddNotifiCation. HideNotification and ShowNotification use it
     * directly.
     */
    public static NotificationManager manager;
    private View notifiView, lockScreenView;
    private ImageView ivStateNotification, ivStateLockScreen;
    private SharedPreferences sharedPreferences;
    /**
     * isActive mirrors the "notification" key and isActiveLockScreen the "lockscreen" key. Both
     * default to true when the key has never been written.
     */
    private boolean isActive, isActiveLockScreen, firstRun = true;
    private SharedPreferences.Editor edit;

    /**
     * Static page index set only by the drawer: 0 for home, 1 for add-app. ClearAppDialog reads it
     * to reopen that page. Bottom-bar taps leave it unchanged.
     */
    public static int navItemIndex = 0;
    /**
     * Shown from the grid tab. Each of the three interstitials reloads itself after being closed,
     * so a later tap can show one again.
     */
    private InterstitialAd mInterstitialAd;//Full Ads
    private InterstitialAd mInterstitialAdGoHome;//Full Ads
    private InterstitialAd infoAds;//Info Ads
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout lnHome, lnGrid, lnAbout;
    private ImageView ivHome, ivAbout, ivGrid;
    private TextView tvHome, tvGrid, tvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activiti_w_drawer);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppEventsLogger.activateApp(getApplication());
        // Stored in the static Constant.dbHelper, which ClearData uses. A new helper replaces the
        // old one every time this activity is created.
        Constant.dbHelper = new DBHelper(this);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "OPEN");
        // Logs one SELECT_CONTENT event with content type OPEN per activity creation.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        handler = new Handler();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        setUpNavigationView();
        PackageInstall.getInstance(this);
        sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        edit = sharedPreferences.edit();
        isActive = sharedPreferences.getBoolean("notification", true);
        isActiveLockScreen = sharedPreferences.getBoolean("lockscreen", true);
        // Must run after isActive and isActiveLockScreen are read, because the toggle icons are
        // chosen from them.
        setupNotificationViewState();
        setupLockScreenViewState();
        // Creates the static builder and manager that the toggles and static helpers need. It then
        // posts the notification and cancels it right away if the preference is off.
        AddNotifiCation();
        // AdsService is started on every creation, whatever the preferences say. LockScreenService
        // is started only while the lockscreen flag is on.
        startService(new Intent(this, AdsService.class));
        if (isActiveLockScreen) {
            startService(new Intent(this, LockScreenService.class));
        }
        setupBottom();
        // Highlights the home tab to match the HomeFragment opened at the end of onCreate.
        changeCorlor(1);
        // The ads are created after setupBottom but within onCreate, before any tap can arrive.
        // This order matters because the tab click handlers call isLoaded() on these fields.
        ListAppAds();
        GohomeAds();
        InfoAds();
        OpenFragment(new HomeFragment());
    }

    private void setUpNavigationView() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Cases that break fall through to the checked-state code below. Rate, share,
                // remove-ads and about return at once, so their items are not marked checked.
                switch (item.getItemId()) {
                    case R.id.menu_home:
                        navItemIndex = 0;
                        drawer.closeDrawers();
                        OpenFragment(new HomeFragment());
                        break;
                    case R.id.menu_add_more_app:
                        navItemIndex = 1;
                        drawer.closeDrawers();
                        OpenFragment(new AddAppFragment());
                        break;
                    case R.id.menu_clear_data:
                        ClearAppDialog();
                        break;
                    case R.id.menu_lock_screen:
                        // The icon and the service change first. Then the flag is inverted and
                        // committed synchronously, so the stored value matches what was just
                        // applied. The drawer stays open so the new state is visible.
                        if (isActiveLockScreen) {
                            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_off);
                            stopService(new Intent(MainActivity.this, LockScreenService.class));
                        } else {
                            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_on);
                            startService(new Intent(MainActivity.this, LockScreenService.class));
                        }
                        isActiveLockScreen = !isActiveLockScreen;
                        edit.putBoolean("lockscreen", isActiveLockScreen);
                        edit.commit();
                        break;
                    case R.id.menu_notification:
                        if (isActive) {
                            ivStateNotification.setImageResource(R.mipmap.ic_toggle_off);
                            // cancelAll removes every notification this app has posted, not only
                            // id 0.
                            manager.cancelAll();
                        } else {
                            ivStateNotification.setImageResource(R.mipmap.ic_toggle_on);
                            // Posts again with the same id 0, using the static builder from
                            // AddNotifiCation.
                            manager.notify(0, builder.build());
                        }
                        isActive = !isActive;
                        edit.putBoolean("notification", isActive);
                        edit.commit();
                        break;
                    case R.id.menu_rate:
                        openStore(MainActivity.this, getPackageName());
                        drawer.closeDrawers();
                        return true;
                    case R.id.menu_share:
                        ShareApp();
                        drawer.closeDrawers();
                        return true;
                    case R.id.menu_remove_ads:
                        drawer.closeDrawers();
                        return true;
                    case R.id.menu_about:
                        // OpenFragment takes a Fragment, so AboutActivity is used here as a
                        // Fragment.
                        OpenFragment(new AboutActivity());
                        drawer.closeDrawers();
                        return true;
                }
                // Whatever this if/else sets, the setChecked(true) that follows leaves the item
                // checked.
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }
                item.setChecked(true);
                return true;
            }
        });

        // Ties the toolbar's drawer icon to the drawer. The overridden callbacks only call through
        // to the base class.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawer.setDrawerListener(actionBarDrawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }


    @Override
    public void onBackPressed() {
        // OpenFragment never adds to the back stack, so super finishes this activity.
        // BeautyActivity then starts with type 1, which picks its finish ad unit and forwards to
        // EndActivity.
        super.onBackPressed();
        Intent it = new Intent(this, BeautyActivity.class);
        it.putExtra("type", 1);
        startActivity(it);
    }

    /**
     * Swaps the fragment after a 350 ms delay, so the drawer close animation runs first. A swap
     * still waiting is dropped, so only the last of several quick taps opens.
     */
    private void OpenFragment(final Fragment newFragment) {
        // Clearing every callback on this Handler is safe to do here because the handler is used
        // only for fragment swaps. For example, tapping Home and then Grid within 350 ms cancels
        // the Home swap, so only FreeAppFragment appears.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // replace is used without addToBackStack, so Back never returns to an earlier
                // fragment.
                fragmentTransaction.replace(R.id.frame, newFragment, null);
                // The commit runs 350 ms later, possibly after the state has been saved.
                // commitAllowingStateLoss keeps that from throwing, at the cost that the change
                // may be lost when the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, 350);
    }

    private void AddNotifiCation() {
        // setOngoing(true) keeps the user from swiping the notification away.
        builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Start the Messenger")
                .setContentText("Your all in one social network in Messenger")
                .setOngoing(true);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT reuses the
        // PendingIntent for request code 0 and updates it in place.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());

        // Reads the preference directly, which gives the same value as the isActive field read in
        // onCreate.
        if (!sharedPreferences.getBoolean("notification", true)) {
            manager.cancelAll();
        }
    }

    /**
     * Neither static helper updates the stored preference or the drawer icon, so a caller can
     * leave the toggle showing the wrong state.
     */
    public static void ShowNotification() {
        manager.notify(0, builder.build());
    }

    public static void HideNotification() {
        manager.cancelAll();
    }

    private void setupNotificationViewState() {
        // Relies on the notification item being at position 4 of the drawer menu. Reordering the
        // menu would attach this toggle to another entry.
        navigationView.getMenu().getItem(4).setActionView(R.layout.menu_on_off);
        notifiView = navigationView.getMenu().getItem(4).getActionView();
        // Both toggles inflate menu_on_off and share the id menu_lock_state. Looking it up inside
        // each item's own action view keeps the two images apart.
        ivStateNotification = (ImageView) notifiView.findViewById(R.id.menu_lock_state);
        if (isActive) {
            ivStateNotification.setImageResource(R.mipmap.ic_toggle_on);
        } else {
            ivStateNotification.setImageResource(R.mipmap.ic_toggle_off);
        }
    }

    private void setupLockScreenViewState() {
        // Relies on the lock-screen item being at position 3, so it has the same ordering
        // dependency as the notification toggle.
        navigationView.getMenu().getItem(3).setActionView(R.layout.menu_on_off);
        lockScreenView = navigationView.getMenu().getItem(3).getActionView();
        ivStateLockScreen = (ImageView) lockScreenView.findViewById(R.id.menu_lock_state);
        if (isActiveLockScreen) {
            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_on);
        } else {
            ivStateLockScreen.setImageResource(R.mipmap.ic_toggle_off);
        }
    }

    private void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Shares a store link built from this app's own package name.
        String shareBodyText = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "VideoCall");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent, "Shearing Option"));
    }

    private void openStore(Context context, String appPackageName) {
        // Tries the market: scheme first. If no installed app handles it, it falls back to the
        // https store page shown in FinestWebView.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }

    private void ClearData() {
        // Uses the static Constant.dbHelper created in onCreate.
        Constant.dbHelper.RemovePass();
        Constant.dbHelper.RemoveAppAdd("1");
        Constant.dbHelper.UpdateStateToDef();
    }

    //Dialog clear app
    private void ClearAppDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_clear_data);
        dialog.setTitle("Clear Data");
        Button btnAccept = (Button) dialog.findViewById(R.id.dialog_accept);
        Button btnCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page swap is queued before ClearData runs, but OpenFragment delays it by 350
                // ms. The reopened fragment is therefore built after the data has been cleared.
                // Any navItemIndex other than 0 or 1 reopens nothing.
                if (navItemIndex == 0) {
                    OpenFragment(new HomeFragment());
                } else if (navItemIndex == 1) {
                    OpenFragment(new AddAppFragment());
                }
                ClearData();
                dialog.dismiss();
                drawer.closeDrawers();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                drawer.closeDrawers();
            }
        });
        dialog.show();
    }

    private void setupBottom() {
        lnHome = (LinearLayout) findViewById(R.id.main_layout_home);
        lnGrid = (LinearLayout) findViewById(R.id.main_layout_grid);
        lnAbout = (LinearLayout) findViewById(R.id.main_layout_about);

        ivHome = (ImageView) findViewById(R.id.main_iv_home);
        ivGrid = (ImageView) findViewById(R.id.main_iv_grid);
        ivAbout = (ImageView) findViewById(R.id.main_iv_about);

        tvHome = (TextView) findViewById(R.id.main_tv_home);
        tvGrid = (TextView) findViewById(R.id.main_tv_grid);
        tvAbout = (TextView) findViewById(R.id.main_tv_about);

        lnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the preloaded ad only if it is ready. The tab highlight and the fragment
                // swap happen either way, so the page changes behind the ad.
                if (mInterstitialAdGoHome.isLoaded()) {
                    mInterstitialAdGoHome.show();
                }
                changeCorlor(1);
                OpenFragment(new HomeFragment());
            }
        });

        lnGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                changeCorlor(2);
                OpenFragment(new FreeAppFragment());
            }
        });

        lnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (infoAds.isLoaded()) {
                    infoAds.show();
                }
                changeCorlor(3);
                OpenFragment(new AboutActivity());
            }
        });
    }

    /**
     * type 1, 2 or 3 selects home, grid or about: the chosen tab gets a black icon and brown text,
     * and the others turn grey. Any other value changes nothing.
     */
    private void changeCorlor(int type) {
        if (type == 1) {
            ivHome.setImageResource(R.mipmap.icon_home_black);
            ivGrid.setImageResource(R.mipmap.icon_grid_grey);
            ivAbout.setImageResource(R.mipmap.icon_about_grey);

            tvHome.setTextColor(getResources().getColor(R.color.colorBrowne));
            tvGrid.setTextColor(getResources().getColor(R.color.colorGreyLight));
            tvAbout.setTextColor(getResources().getColor(R.color.colorGreyLight));
        } else if (type == 2) {
            ivHome.setImageResource(R.mipmap.icon_home_grey);
            ivGrid.setImageResource(R.mipmap.icon_grid_black);
            ivAbout.setImageResource(R.mipmap.icon_about_grey);

            tvHome.setTextColor(getResources().getColor(R.color.colorGreyLight));
            tvGrid.setTextColor(getResources().getColor(R.color.colorBrowne));
            tvAbout.setTextColor(getResources().getColor(R.color.colorGreyLight));

        } else if (type == 3) {
            ivHome.setImageResource(R.mipmap.icon_home_grey);
            ivGrid.setImageResource(R.mipmap.icon_grid_grey);
            ivAbout.setImageResource(R.mipmap.icon_about_black);

            tvHome.setTextColor(getResources().getColor(R.color.colorGreyLight));
            tvGrid.setTextColor(getResources().getColor(R.color.colorGreyLight));
            tvAbout.setTextColor(getResources().getColor(R.color.colorBrowne));
        }
    }


    //List App Ads
    private void ListAppAds() {
        // Created once per activity. onAdClosed reloads it for the next grid tap. onAdFailedToLoad
        // makes no new request, so after a failure isLoaded() stays false and the tab opens
        // without an ad.
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_id_listapp));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    //Info Ads
    private void InfoAds() {
        // Serves the about tab. It reloads after each close and, like the other two, makes no new
        // request after a failed load.
        infoAds = new InterstitialAd(this);
        // set the ad unit ID
        infoAds.setAdUnitId(getResources().getString(R.string.full_id_info));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        infoAds.loadAd(adRequest);
        infoAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                infoAds.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    //GO Home Ads
    private void GohomeAds() {
        // Serves the home tab, with the same reload-on-close cycle as the other two interstitials.
        mInterstitialAdGoHome = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAdGoHome.setAdUnitId(getResources().getString(R.string.full_id_gohome));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        mInterstitialAdGoHome.loadAd(adRequest);
        mInterstitialAdGoHome.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAdGoHome.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}
