/*
 * Binds each EntityInstallInfo to an item_install row that shows its icon and label, and makes a
 * tap start BeautyActivity with type 0 and the row's package name. Rows whose one-based position
 * is a multiple of three also get a new banner AdView in their ads container, and every other row
 * hides that container. The list is held by reference, so a caller that changes it must notify the
 * adapter.
 */
package com.beltetec.allinone.messageallinone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.activity.BeautyActivity;
import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;

import java.util.List;

/**
 * Lists the apps of the Home list with a banner after every third one. A tap opens the app
 * through the open-app interstitial.
 */
public class ItemInstallAdapter extends RecyclerView.Adapter<ItemInstallAdapter.MyViewHolder> {

    private List<EntityInstallInfo> entityInstallInfos;
    private Context context;
    /**
     * Ad unit id given to every banner this adapter builds.
     */
    private String adsId;

    public ItemInstallAdapter(List<EntityInstallInfo> entityInstallInfos, Context context, String adsId) {
        this.entityInstallInfos = entityInstallInfos;
        this.context = context;
        this.adsId = adsId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final EntityInstallInfo info = entityInstallInfos.get(position);
        holder.imgLogo.setImageDrawable(info.getIcon());
        holder.tvName.setText(info.getAppname());
        // The listener captures this bind's info, so a recycled row always opens the app it
        // currently shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, BeautyActivity.class);
                it.putExtra("type", 0);
                it.putExtra("package", info.getPackageName());
                context.startActivity(it);
            }
        });
        // Rows are recycled, so the previous banner is cleared first. Without this a row could
        // keep a banner at a position that should have none, or gain a second one.
        holder.rlAds.removeAllViews();
        // Position 2 gives 3 % 3 == 0 and shows a banner, while position 1 gives 2 and hides it,
        // so the third, sixth and ninth rows carry ads.
        if ((position + 1) % 3 != 0) {
            holder.rlAds.setVisibility(View.GONE);
            return;
        }
        holder.rlAds.setVisibility(View.VISIBLE);
        // A fresh AdView and ad request are made on every bind of such a row, including rebinds
        // while scrolling.
        AdView adview = new AdView(context);
        adview.setAdUnitId(adsId);
        adview.setAdSize(new AdSize(AdSize.FULL_WIDTH, 60));
        adview.loadAd(new AdRequest.Builder().build());
        // If the load fails, the whole container is hidden so no blank gap stays under the row.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                holder.rlAds.setVisibility(View.GONE);
            }
        });
        holder.rlAds.addView(adview);
    }

    @Override
    public int getItemCount() {
        return entityInstallInfos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;
        private RelativeLayout rlAds;

        public MyViewHolder(View view) {
            super(view);
            imgLogo = (ImageView) view.findViewById(R.id.item_install_logo);
            tvName = (TextView) view.findViewById(R.id.item_install_name);
            item = (LinearLayout) view.findViewById(R.id.item_install);
            rlAds = (RelativeLayout) view.findViewById(R.id.item_install_ads);
        }
    }
}
