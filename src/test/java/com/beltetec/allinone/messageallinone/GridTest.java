/*
 * Opens the grid from Home and checks where each entry leads. The grid holds one app-lock entry
 * ahead of ListSite's sites unless that package is installed, and each site entry opens
 * FinestWebViewActivity with its own address. tap builds and binds a view holder by hand, so
 * positions not laid out on screen can be tapped too, and it reads the intent the activity
 * started.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.activity.MainActivity;
import com.beltetec.allinone.messageallinone.fragment.FreeAppFragment;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GridTest extends AppTestBase {

    private MainActivity openGrid() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.main_layout_grid).performClick();
        idle(350);
        assertTrue(shown(activity) instanceof FreeAppFragment);
        return activity;
    }

    /** Binds and taps the grid entry at position, returning what it started. */
    private static Intent tap(MainActivity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.home_main_rv_no_install);
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap's intent is
        // read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String name(MainActivity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.home_main_rv_no_install);
        // Reads a laid-out child, so it only works for positions on screen, such as 0.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.item_no_instance_name)).getText().toString();
    }

    @Test
    public void everySiteOpensItsOwnAddressInTheBrowser() {
        MainActivity activity = openGrid();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.home_main_rv_no_install);
        // One more than the site list, for the app-lock entry, since that package is not installed
        // here.
        assertEquals(ListSite.getInstance(context).entityItemNoInstalls.size() + 1, grid.getAdapter().getItemCount());
        assertEquals(context.getString(R.string.app_name_look_android), name(activity, 0));
        Set<String> sites = new HashSet<>();
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            Intent browser = tap(activity, i);
            assertEquals(FinestWebViewActivity.class.getName(), browser.getComponent().getClassName());
            sites.add(browser.getStringExtra(FinestWebViewActivity.EXTRA_URL));
        }
        // There are as many distinct addresses as sites, so no two sites share an address.
        assertEquals(grid.getAdapter().getItemCount() - 1, sites.size());
        // Position 1 is the first site, Facebook, which comes first in NAMES.
        assertEquals(context.getString(R.string.site_facebook),
                tap(activity, 1).getStringExtra(FinestWebViewActivity.EXTRA_URL));
    }

    @Test
    public void appLockEntryOpensTheStoreOrItsWebPage() {
        MainActivity activity = openGrid();
        assertEquals("market://details?id=com.protect.applock", tap(activity, 0).getDataString());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the second tap must fall back to the store's web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = tap(activity, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.protect.applock",
                web.getStringExtra(FinestWebViewActivity.EXTRA_URL));
    }

    @Test
    public void appLockEntryIsLeftOutWhenInstalled() throws Exception {
        install("com.protect.applock", "Lock");
        assertEquals(context.getString(R.string.app_name_facebook), name(openGrid(), 0));
    }
}
