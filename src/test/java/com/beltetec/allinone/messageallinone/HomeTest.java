/*
 * Tests the Home list end to end: which installed apps it shows and in what order, the banner
 * slots, and the tap path through BeautyActivity and EndActivity to the app's launch intent. It
 * also covers adding an app from AddAppFragment until Clear data removes it. homeList reads labels
 * from laid-out rows, addList expects AddAppFragment in the frame and returns its ListView, and
 * position finds a label in its adapter or gives -1.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.activity.BeautyActivity;
import com.beltetec.allinone.messageallinone.activity.EndActivity;
import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.fragment.AddAppFragment;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    private static List<String> homeList(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.home_main_rv_install);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_install_name)).getText().toString());
        }
        return names;
    }

    private static ListView addList(MainActivity activity) {
        assertTrue(shown(activity) instanceof AddAppFragment);
        return (ListView) shown(activity).getView();
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void homeListShowsSupportedAppsWithGivenPackagesFirst() throws Exception {
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        install("com.protect.applock", "Lock");
        install("com.twitter.android", "Twitter");
        MainActivity activity = startMain();
        // Notes is left out because it is not supported. Lock comes first though it was installed
        // third, so the order does not follow installation.
        assertEquals(java.util.Arrays.asList("Lock", "WhatsApp", "Twitter"), homeList(activity));
        // A banner after every third app.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.home_main_rv_install);
        // Index 1 gives (1 + 1) % 3 = 2, so it has no banner. Index 2 gives 0 and holds one
        // AdView, even though no ad loads in the test.
        assertEquals(0, ((ViewGroup) list.getChildAt(1).findViewById(R.id.item_install_ads)).getChildCount());
        assertEquals(1, ((ViewGroup) list.getChildAt(2).findViewById(R.id.item_install_ads)).getChildCount());
    }

    @Test
    public void tappingAnAppEndsInItsLaunchIntent() throws Exception {
        ComponentName whatsapp = install("com.whatsapp", "WhatsApp");
        MainActivity activity = startMain();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.home_main_rv_install);
        list.getChildAt(0).findViewById(R.id.item_install).performClick();
        Intent beauty = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), beauty.getComponent().getClassName());
        // Using -1 as the default makes a missing extra fail.
        assertEquals(0, beauty.getIntExtra("type", -1));
        BeautyActivity ad = Robolectric.buildActivity(BeautyActivity.class, beauty).setup().get();
        // Runs the tasks already due, which lets BeautyActivity move on to EndActivity.
        idle(0);
        Intent end = shadowOf(ad).getNextStartedActivity();
        assertEquals(EndActivity.class.getName(), end.getComponent().getClassName());
        EndActivity endActivity = Robolectric.buildActivity(EndActivity.class, end).setup().get();
        // The launch intent resolves to the Main activity that install registered.
        assertEquals(whatsapp, shadowOf(endActivity).getNextStartedActivity().getComponent());
        assertTrue(endActivity.isFinishing());
    }

    @Test
    public void addedAppShowsOnHomeUntilDataIsCleared() throws Exception {
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        MainActivity activity = startMain();
        drawer(activity, R.id.menu_add_more_app);
        ListView add = addList(activity);
        // WhatsApp is already stored after startMain, so it is not offered.
        assertEquals(-1, position(add, "WhatsApp"));
        int notes = position(add, "Notes");
        // A null view is enough, since the click goes to the list's item listener at that
        // position.
        add.performItemClick(null, notes, notes);
        assertEquals(-1, position(add, "Notes"));
        drawer(activity, R.id.menu_home);
        assertEquals(java.util.Arrays.asList("WhatsApp", "Notes"), homeList(activity));

        drawer(activity, R.id.menu_clear_data);
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel)).performClick();
        // Cancel has left the stored row in place.
        assertTrue(new DBHelper(context).CheckPackage("com.example.notes"));

        drawer(activity, R.id.menu_clear_data);
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_accept)).performClick();
        // Gives the work started by accept 350 ms to run before checking.
        idle(350);
        assertFalse(new DBHelper(context).CheckPackage("com.example.notes"));
        // Only the user-added app goes, and WhatsApp, stored with the support list, stays.
        assertEquals(java.util.Arrays.asList("WhatsApp"), homeList(activity));
    }
}
