/*
 * Gives each Robolectric test a fresh start. Before each test it clears PackageInstall's cached
 * app list and resets MainActivity.navItemIndex, so the apps a test installs are the ones the app
 * sees. install fakes an app with a launcher activity. startMain and drawer drive the UI, then run
 * the main looper 350 ms ahead so MainActivity's delayed fragment change happens, and shown
 * returns the fragment in the frame.
 */
package com.beltetec.allinone.messageallinone;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.beltetec.allinone.messageallinone.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;

/** Fresh app state for each test, installed apps made by Robolectric's package manager. */
public abstract class AppTestBase {
    protected Context context;

    @Before
    public void resetApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The app keeps these for the life of its process; each test is a new process.
        Field instance = PackageInstall.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null target sets the static field. Without this, the list read in an earlier test
        // would be reused.
        instance.set(null, null);
        MainActivity.navItemIndex = 0;
    }

    protected ComponentName install(String packageName, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns this label, which is what the lists show.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter gives the package a launch intent, and without it
        // PackageInstall would skip the app.
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
        return main;
    }

    /** Starts MainActivity as the launcher does and waits out its fragment delay. */
    protected MainActivity startMain() {
        // setup runs the activity from create through to visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        idle(350);
        return controller.get();
    }

    protected static void idle(long ms) {
        // Advances the paused main looper's clock, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a drawer item and waits out the fragment delay. */
    protected static void drawer(MainActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle(350);
    }

    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
