/*
 * Builds the home list of supported apps that are installed, backed by a SQLite table kept by
 * DBHelper. onCreateView first stores a row through AddToDb for each installed package that is
 * named in a resource array and has no row yet. It then joins the installed apps with the stored
 * rows by package name into entityInstallInfos, and records the matched package names in the
 * static packageInstall list. ScreenSize must run before setupView, because setupView gives the
 * RecyclerView a fixed height computed from sizePerItem. A full-width banner ad is added below the
 * list.
 */
package com.beltetec.allinone.messageallinone.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.PInfo;
import com.beltetec.allinone.messageallinone.PackageInstall;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.adapter.ItemInstallAdapter;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment {
    private RecyclerView listInstall;
    private ItemInstallAdapter itemInstall;
    private DBHelper dbHelper;
    private ArrayList<EntityInstallInfo> entityInstallInfos;
    private String adsId;
    /**
     * Public and static, so other code can read it; it is replaced by a new list on every
     * onCreateView.
     */
    public static List<String> packageInstall;
    private AdView adview;
    private RelativeLayout rlAdsBanner;
    private int sizePerItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_main, container, false);
        //Add DB
        dbHelper = new DBHelper(getActivity());
        entityInstallInfos = new ArrayList<>();
        // The static list is rebuilt here, so names from an earlier view of this fragment do not
        // carry over.
        packageInstall = new ArrayList<>();
        //ArrayList Package install
        ArrayList<PInfo> ala = new ArrayList<>();
        ala.addAll(PackageInstall.getInstance(getActivity()).getInstalledApp);
        //List of supported apps from resources
        List<String> Lines = Arrays.asList(getResources().getStringArray(R.array.default_support_app_list));
        //Add package to db
        AddToDb(ala, Lines);
        //Screen size
        ScreenSize();
        //Get Database
        List<EntityInstallInfo> entityInstallInfo = dbHelper.GetAllPackage();
        // Both loops must match: an app appears only if it is installed and also has a stored row.
        // Stored packages that are no longer installed are skipped.
        for (int j = 0; j < ala.size(); j++) {
            for (int i = 0; i < entityInstallInfo.size(); i++) {
                if (entityInstallInfo.get(i).getPackageName().equals(ala.get(j).getPname())) {
                    // These five package names are moved to the front. Each one is inserted at
                    // index 0, so they end up in the reverse of the order in which the
                    // installed-app list gives them.
                    if (!ala.get(j).getPname().equals("com.netvietgame.blockpluzz.free") && !ala.get(j).getPname().equals("com.ballbriker.netvietgame") && !ala.get(j).getPname().equals("com.net.my.calendar.ovulation") && !ala.get(j).getPname().equals("com.beltetec.pikachuclassic") && !ala.get(j).getPname().equals("com.protect.applock")) {
                        entityInstallInfos.add(new EntityInstallInfo(entityInstallInfo.get(i).getDateOpen(), entityInstallInfo.get(i).getTimeOpen(), ala.get(j).getPname(), ala.get(j).getIcon(), ala.get(j).getAppname(), entityInstallInfo.get(i).getState()));
                    } else {
                        // Shown ahead of every other app because of the package-name check above.
                        entityInstallInfos.add(0, new EntityInstallInfo(entityInstallInfo.get(i).getDateOpen(), entityInstallInfo.get(i).getTimeOpen(), ala.get(j).getPname(), ala.get(j).getIcon(), ala.get(j).getAppname(), entityInstallInfo.get(i).getState()));
                    }
                    // Added once for each matched pair, in the installed-app order, whichever
                    // branch placed the entry.
                    packageInstall.add(ala.get(j).getPname());
                }
            }
        }
        setupView(view);
        return view;
    }

    private void AddToDb(ArrayList<PInfo> ala, List<String> Lines) {
        // Checks every installed app against every entry of the supported-app array; CheckPackage
        // stops a second row being added for the same package.
        for (int i = 0; i < ala.size(); i++) {
            for (int j = 0; j < Lines.size(); j++) {
                if (Lines.get(j).equals(ala.get(i).getPname()) && !dbHelper.CheckPackage(ala.get(i).getPname())) {
                    dbHelper.AddPackage(new EntityInstallInfo("", "0", ala.get(i).getPname(), 0, 0));
                }
            }
        }
    }

    private void setupView(final View view) {
        adsId = getActivity().getResources().getString(R.string.banner_id);
        // Integer division gives 110 extra pixels for every full group of three items. For
        // example, 7 items give 7/3 = 2, so 220 extra pixels.
        int bounusPx = entityInstallInfos.size() / 3 * 110;
        //setup recycleView
        listInstall = (RecyclerView) view.findViewById(R.id.home_main_rv_install);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The list gets a fixed height instead of wrapping its content. For example, with 7 items
        // and sizePerItem 202, the height is 202*7 + 220 = 1634 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sizePerItem * entityInstallInfos.size() + bounusPx);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(listInstall.getContext(),
                        linearLayoutManager1.getOrientation());
        itemInstall = new ItemInstallAdapter(entityInstallInfos, getActivity(), adsId);
        //Gan list view cho recycleView
        listInstall.setLayoutManager(linearLayoutManager1);
        listInstall.setAdapter(itemInstall);
        listInstall.setLayoutParams(lp);
        listInstall.addItemDecoration(dividerItemDecoration);
        // With nested scrolling off, the list moves with its scrolling parent; this relies on the
        // fixed height set above, so every row is laid out.
        listInstall.setNestedScrollingEnabled(false);
        listInstall.setHasFixedSize(true);

        rlAdsBanner = (RelativeLayout) view.findViewById(R.id.adsBanner);
        adview = new AdView(getActivity());
        adview.setAdUnitId(adsId);
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));
        adview.loadAd(new AdRequest.Builder().build());

        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The banner container is hidden when no ad loads, so the layout closes up.
                rlAdsBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsBanner.setVisibility(View.VISIBLE);
            }
        });
        rlAdsBanner.addView(adview);
    }

    @Override
    public void onDestroyView() {
        // Releases the banner tied to this view before the view is torn down; setupView builds a
        // new one next time.
        adview.destroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void ScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Allows about 9.5 rows per screen height. For example, 1920 / 9.5 = 202.1, which the cast
        // truncates to 202 pixels.
        sizePerItem = (int) (displayMetrics.heightPixels / 9.5);

    }
}
