/*
 * Binds a list of EntityItemNoInstall entries to RecyclerView rows and decides what tapping each
 * row does. onCreateViewHolder inflates one of two row layouts based on the adapter-wide type, and
 * it captures the Context that onBindViewHolder and the click listeners later rely on. Binding
 * sets the row's image and name, then attaches a listener. For entries of type 0, the listener
 * matches the display name against string resources and passes the matching site URL to the
 * DataLink callback. Any other entry goes to openStore, which opens a store page for the entry's
 * link and falls back to an in-app web view when no app can handle the store URI.
 */
package com.beltetec.allinone.messageallinone.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;
import com.squareup.picasso.Picasso;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.List;

/**
 * Adapter whose rows are either handed to the caller as a URL through DataLink or opened as a
 * store page, depending on each entry's own type.
 */
public class ItemNoInstallAdapter extends RecyclerView.Adapter<ItemNoInstallAdapter.MyViewHolder> {

    /**
     * Entries shown, one per row, kept as the same list object the constructor received, so
     * getItemCount and binding always read that list's current contents.
     */
    private List<EntityItemNoInstall> siteName;
    /**
     * Overwritten by every onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row.
     */
    private View itemView;
    /**
     * Null until the first onCreateViewHolder call, then reassigned from each parent; binding and
     * the click listeners read it, so they depend on a holder having been created first.
     */
    private Context context;
    /**
     * Chooses the row layout for every row: 1 selects item_no_install, and any other value,
     * including 0 or negatives, selects item_no_install_type_0; it is separate from each entry's
     * own getType.
     */
    private int type;
    private String urlPika = "https://lh3.googleusercontent.com/R9Tj7J9rMNp_OdXUXDBecNg-eoe1W7TcVX16lqgPJ71_8YMuYSkO_oTTJAYAX4PTGQ=w300-rw";
    private String urlLock = "https://lh3.googleusercontent.com/l6VyeWVL6iBZtMa1wH8sws8nmn5nCkUSje7BU5wjuFW1hoW5oApS9gug3RfwIwjSiKJB=w300-rw";

    /**
     * Callback through which the adapter hands out a site URL instead of opening it itself, so the
     * receiver decides how the page is shown.
     */
    public interface DataLink {
        void link(String url);
    }

    private DataLink dataLink;

    /**
     * Stores its arguments as given; dataLink is called on clicks of type 0 entries, so it should
     * not be null when such entries are present.
     */
    public ItemNoInstallAdapter(List<EntityItemNoInstall> siteName, int type, DataLink dataLink) {
        this.siteName = siteName;
        this.type = type;
        this.dataLink = dataLink;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, an adapter built with type 1 inflates item_no_install for every row, while
        // type 0 or 2 inflates item_no_install_type_0; both layouts must contain the three ids
        // MyViewHolder looks up.
        if (type == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_install, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_install_type_0, parent, false);
        }
        // Saving the context here gives onBindViewHolder and the listeners a Context without
        // having to pass one through the constructor.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Read once and made final so the listener below captures this exact entry, not whatever
        // entry the position refers to when the tap happens.
        final EntityItemNoInstall itemNoInstall = siteName.get(position);
        // Only type 0 entries load a remote logo. Rows of other types cancel a load still pending
        // for a recycled row and show the entry's own image.
        if (itemNoInstall.getType() == 0) {
            // Because the same getImage value also goes to setImageResource, it is an int resource
            // id; Picasso loads that resource scaled to 70 by 70 and shows the launcher icon both
            // while loading and on error.
            Picasso.with(context).load(siteName.get(position).getImage()).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher).resize(70, 70).into(holder.imgLogo);
        } else {
            Picasso.with(context).cancelRequest(holder.imgLogo);
            // Setting the resource directly after cancelling keeps a late Picasso result from
            // replacing this image.
            holder.imgLogo.setImageResource(itemNoInstall.getImage());
        }
        // The name set here is the same value the click handler later compares against the
        // app-name string resources.
        holder.tvName.setText(siteName.get(position).getName());
        // A new listener replaces the previous one on each bind, so a recycled row never keeps
        // acting for its old entry.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch resolves a localized string through context.getString and compares
                // it with equals, so the match is exact and case-sensitive, and the first equal
                // name wins; a type 0 name matching no branch makes the tap do nothing. For
                // example, a name equal to the text of R.string.app_name_quora sends the text of
                // R.string.site_quora to dataLink.link.
                if (itemNoInstall.getType() == 0) {
                    if (itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook))) {
                        dataLink.link(context.getString(R.string.site_facebook));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_twitter))) {
                        dataLink.link(context.getString(R.string.site_twitter));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_instagram))) {
                        dataLink.link(context.getString(R.string.site_instagram));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_snapchat))) {
                        dataLink.link(context.getString(R.string.site_snapchat));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_dailymotion))) {
                        dataLink.link(context.getString(R.string.site_dailymotion));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vk))) {
                        dataLink.link(context.getString(R.string.site_vk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_pinterest))) {
                        dataLink.link(context.getString(R.string.site_pinterest));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_outlook))) {
                        dataLink.link(context.getString(R.string.site_outlook));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_gmail))) {
                        // The gmail name maps to site_google_mail rather than a site_gmail
                        // resource, so the resource names on the two sides of a branch do not
                        // always match.
                        dataLink.link(context.getString(R.string.site_google_mail));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_quora))) {
                        dataLink.link(context.getString(R.string.site_quora));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yahoo_messenger))) {
                        dataLink.link(context.getString(R.string.site_yahoo_messenger));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_aol))) {
                        dataLink.link(context.getString(R.string.site_aol));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yandex_mail))) {
                        dataLink.link(context.getString(R.string.site_yandex));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vine))) {
                        dataLink.link(context.getString(R.string.site_vine));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_badoo))) {
                        dataLink.link(context.getString(R.string.site_badoo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_flickr))) {
                        dataLink.link(context.getString(R.string.site_flickr));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_9gag))) {
                        dataLink.link(context.getString(R.string.site_9gag));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_google_plus))) {
                        dataLink.link(context.getString(R.string.site_google_plus));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_zoosk))) {
                        dataLink.link(context.getString(R.string.site_zoosk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_vimeo))) {
                        dataLink.link(context.getString(R.string.site_vimeo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_linkedin))) {
                        dataLink.link(context.getString(R.string.site_linkedin));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_flipboard))) {
                        dataLink.link(context.getString(R.string.site_flipboard));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_topface))) {
                        dataLink.link(context.getString(R.string.site_topface));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_my_space))) {
                        dataLink.link(context.getString(R.string.site_myspace));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mocospace))) {
                        dataLink.link(context.getString(R.string.site_mocospace));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mail_ru))) {
                        dataLink.link(context.getString(R.string.site_mail_ru));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_plenty_of_fish))) {
                        dataLink.link(context.getString(R.string.site_pof));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_buzzfeed))) {
                        dataLink.link(context.getString(R.string.site_buzzfeed));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_weheartit))) {
                        dataLink.link(context.getString(R.string.site_weheartit));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_yelp))) {
                        dataLink.link(context.getString(R.string.site_yelp));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_sound_cloud))) {
                        dataLink.link(context.getString(R.string.site_soundcloud));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_fandango))) {
                        dataLink.link(context.getString(R.string.site_fandango));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_cyworld))) {
                        dataLink.link(context.getString(R.string.site_cyworld));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_digg))) {
                        dataLink.link(context.getString(R.string.site_digg));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_classmates))) {
                        dataLink.link(context.getString(R.string.site_classmates));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_matchandtalk))) {
                        dataLink.link(context.getString(R.string.site_matchandtalk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_meetme))) {
                        dataLink.link(context.getString(R.string.site_meetme));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_last_fm))) {
                        // Here too the URL resource name differs from the app name resource:
                        // app_name_last_fm maps to site_last.
                        dataLink.link(context.getString(R.string.site_last));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_twoo))) {
                        dataLink.link(context.getString(R.string.site_twoo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_box))) {
                        dataLink.link(context.getString(R.string.site_box));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_ok))) {
                        dataLink.link(context.getString(R.string.site_ok_ru));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_wayn))) {
                        dataLink.link(context.getString(R.string.site_wayn));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_slack))) {
                        dataLink.link(context.getString(R.string.site_slack));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_netflix))) {
                        dataLink.link(context.getString(R.string.site_netflix));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_medium))) {
                        dataLink.link(context.getString(R.string.site_medium));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_meetup))) {
                        dataLink.link(context.getString(R.string.site_meetup));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_whatsapp))) {
                        dataLink.link(context.getString(R.string.site_whatsapp));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_weibo))) {
                        dataLink.link(context.getString(R.string.site_weibo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_kakao))) {
                        dataLink.link(context.getString(R.string.site_kakao));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_Line))) {
                        dataLink.link(context.getString(R.string.site_line));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_facebook_messenger))) {
                        dataLink.link(context.getString(R.string.site_fb_mess));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_tinder))) {
                        dataLink.link(context.getString(R.string.site_tinder));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_qq))) {
                        dataLink.link(context.getString(R.string.site_imqq));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_paltalk))) {
                        dataLink.link(context.getString(R.string.site_paltak));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_beetalk))) {
                        dataLink.link(context.getString(R.string.site_beetalk));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_zalo))) {
                        dataLink.link(context.getString(R.string.site_zalo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_google_duo))) {
                        dataLink.link(context.getString(R.string.site_dougoogle));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_mocha))) {
                        dataLink.link(context.getString(R.string.site_mocha));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_jaumo))) {
                        dataLink.link(context.getString(R.string.site_jaumo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_skout))) {
                        dataLink.link(context.getString(R.string.site_skout));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_shaadi))) {
                        dataLink.link(context.getString(R.string.site_shaadi));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_hike))) {
                        dataLink.link(context.getString(R.string.site_hike));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_lovoo))) {
                        dataLink.link(context.getString(R.string.site_lovoo));
                    } else if (itemNoInstall.getName().equals(context.getString(R.string.app_name_look_android))) {
                        openStore(context, "com.protect.applock");
                    }
                } else {
                    // For entries of any type other than 0, getLink is used as a store package id
                    // rather than as a web address.
                    openStore(context, itemNoInstall.getLink());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size on every call, so an empty list shows no rows.
        return siteName.size();
    }


    /**
     * Looks up the three child views once per inflated row, so each bind only sets values on the
     * cached references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            // The casts require item_no_instance_logo to be an ImageView in both row layouts; a
            // mismatched view type would throw ClassCastException here.
            imgLogo = (ImageView) view.findViewById(R.id.item_no_instance_logo);
            tvName = (TextView) view.findViewById(R.id.item_no_instance_name);
            // This LinearLayout, not the logo or the name alone, receives the click listener, so
            // the whole row is the tap target.
            item = (LinearLayout) view.findViewById(R.id.item_no_install);
        }

    }

    public static void openStore(Context context, String appPackageName) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market scheme, which is the only failure the catch below handles.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // No store app available: open the store page in the in-app browser
            new FinestWebView.Builder(context).show("https://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }
}
