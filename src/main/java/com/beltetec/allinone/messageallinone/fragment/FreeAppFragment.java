/*
 * Shows a four-column grid of entries, taken from the ListSite singleton, for apps and sites that
 * are not installed, with a banner ad below it. Tapping an entry reaches link(), which keeps the
 * link and shows a preloaded interstitial first when one is ready. If no interstitial is ready,
 * link() opens the link in a FinestWebView straight away; otherwise the interstitial's close
 * callback opens it. The app-lock entry is put at the top only when a fixed package name is
 * missing from the PackageInstall singleton's installed-app list.
 */
package com.beltetec.allinone.messageallinone.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.ListSite;
import com.beltetec.allinone.messageallinone.PInfo;
import com.beltetec.allinone.messageallinone.PackageInstall;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.adapter.ItemNoInstallAdapter;
import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;

public class FreeAppFragment extends Fragment implements ItemNoInstallAdapter.DataLink{
    private RecyclerView listNoInstall;
    private ItemNoInstallAdapter itemNoInstall;
    private ArrayList<EntityItemNoInstall> entityItemNoInstallsTT;
    private ArrayList<PInfo> getInstalledApp;
    private InterstitialAd infoAds;
    private String linkBrowser;
    private AdView adview;
    private RelativeLayout rlAdsBanner;
    /**
     * Starts true and is only ever set to false, by the package scan in onCreateView, which then
     * skips inserting the app-lock entry.
     */
    private boolean add=true;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_free_app,container,false);
        // Starts loading the interstitial as soon as the view is built, so it may be ready by the
        // time the user taps an entry.
        InfoAds();
        getInstalledApp = new ArrayList<>();
        // Copied into a new list, so this fragment does not change the singleton's own list.
        getInstalledApp.addAll(PackageInstall.getInstance(getActivity()).getInstalledApp);
        //setup recycleView
        listNoInstall = (RecyclerView) view.findViewById(R.id.home_main_rv_no_install);
        entityItemNoInstallsTT = new ArrayList<>();
        // Also copied, so inserting the app-lock entry at index 0 below leaves the shared ListSite
        // list as it was.
        entityItemNoInstallsTT.addAll(ListSite.getInstance(getActivity().getApplicationContext()).entityItemNoInstalls);
        // Linear scan that stops at the first installed app whose package name matches; with no
        // match, add stays true.
        for (int i = 0; i < getInstalledApp.size(); i++) {
            if (getInstalledApp.get(i).getPname().equals("com.protect.applock")) {
                add = false;
                break;
            }
        }
        if (add) {
            // Index 0 puts the app-lock entry first in the grid, ahead of every entry from
            // ListSite.
            entityItemNoInstallsTT.add(0, new EntityItemNoInstall(getString(R.string.app_name_look_android), R.mipmap.ic_app_lock,0));
        }
        // Passes this fragment as the DataLink, so the adapter's taps come back through link().
        itemNoInstall = new ItemNoInstallAdapter(entityItemNoInstallsTT,1,this);
        listNoInstall.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        listNoInstall.setAdapter(itemNoInstall);

        rlAdsBanner = (RelativeLayout) view.findViewById(R.id.adsBanner);
        adview = new AdView(getActivity());
        adview.setAdUnitId(getActivity().getString(R.string.banner_id));
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH,60));
        adview.loadAd(new AdRequest.Builder().build());
        adview.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The banner container is hidden when no ad loads, so it takes up no space.
                rlAdsBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlAdsBanner.setVisibility(View.VISIBLE);
            }
        });
        rlAdsBanner.addView(adview);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the banner built for this view; a new AdView is created the next time
        // onCreateView runs.
        adview.destroy();
        super.onDestroyView();
    }

    private void InfoAds() {
        // Builds the interstitial used by link() and sets its listener, whose close callback
        // reloads the ad and opens the saved link.
        infoAds = new InterstitialAd(getActivity());
        infoAds.setAdUnitId(getResources().getString(R.string.full_id_open_app));
        AdRequest requestInfo = new AdRequest.Builder().build();
        infoAds.loadAd(requestInfo);
        infoAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                // Loads the next interstitial first so a later link() can show one again, then
                // opens the link saved by link(), unless the fragment has left its activity.
                infoAds.loadAd(new AdRequest.Builder().build());
                if (getActivity() != null) {
                    new FinestWebView.Builder(getActivity()).show(linkBrowser);
                }
            }
        });
    }

    @Override
    public void link(String link) {
        // Saved before the ad is shown, because onAdClosed reads linkBrowser later to open the
        // page.
        linkBrowser = link;
        if (infoAds.isLoaded()) {
            infoAds.show();
        } else {
            // No ad is ready, so the page opens at once and no interstitial is shown for this tap.
            new FinestWebView.Builder(getActivity()).show(linkBrowser);
        }

    }
}
