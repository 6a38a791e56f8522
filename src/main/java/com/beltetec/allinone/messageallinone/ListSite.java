/*
 * Builds, once per process, the grid's list of web services. Each id in NAMES is resolved to its
 * text through the Context and wrapped in an EntityItemNoInstall of type 0. getInstance creates
 * the instance on its first call and returns that same instance afterwards, whatever Context later
 * callers pass. The list is a public, mutable field, so every caller shares and can change the
 * same entries.
 */
package com.beltetec.allinone.messageallinone;

import android.content.Context;

import com.beltetec.allinone.messageallinone.entity.EntityItemNoInstall;

import java.util.ArrayList;

/**
 * The web services of the grid, one type 0 entry each, named as ItemNoInstallAdapter matches them.
 */
public class ListSite {
    /**
     * Null until the first getInstance call, and nothing here resets it, so it lives as long as
     * the class stays loaded.
     */
    private static ListSite instance;
    /**
     * The order of these ids is the order of the entries, so the first id here becomes the first
     * site of the list.
     */
    private static final int[] NAMES = {R.string.app_name_facebook, R.string.app_name_twitter,
            R.string.app_name_instagram, R.string.app_name_snapchat, R.string.app_name_dailymotion,
            R.string.app_name_vk, R.string.app_name_pinterest, R.string.app_name_outlook,
            R.string.app_name_gmail, R.string.app_name_quora, R.string.app_name_yahoo_messenger,
            R.string.app_name_aol, R.string.app_name_yandex_mail, R.string.app_name_vine,
            R.string.app_name_badoo, R.string.app_name_flickr, R.string.app_name_9gag,
            R.string.app_name_google_plus, R.string.app_name_zoosk, R.string.app_name_vimeo,
            R.string.app_name_linkedin, R.string.app_name_flipboard, R.string.app_name_topface,
            R.string.app_name_my_space, R.string.app_name_mocospace, R.string.app_name_mail_ru,
            R.string.app_name_plenty_of_fish, R.string.app_name_buzzfeed, R.string.app_name_weheartit,
            R.string.app_name_yelp, R.string.app_name_sound_cloud, R.string.app_name_fandango,
            R.string.app_name_cyworld, R.string.app_name_digg, R.string.app_name_classmates,
            R.string.app_name_matchandtalk, R.string.app_name_meetme, R.string.app_name_last_fm,
            R.string.app_name_twoo, R.string.app_name_box, R.string.app_name_ok, R.string.app_name_wayn,
            R.string.app_name_slack, R.string.app_name_netflix, R.string.app_name_medium,
            R.string.app_name_meetup, R.string.app_name_whatsapp, R.string.app_name_weibo,
            R.string.app_name_kakao, R.string.app_name_Line, R.string.app_name_facebook_messenger,
            R.string.app_name_tinder, R.string.app_name_qq, R.string.app_name_paltalk,
            R.string.app_name_beetalk, R.string.app_name_zalo, R.string.app_name_google_duo,
            R.string.app_name_mocha, R.string.app_name_jaumo, R.string.app_name_skout,
            R.string.app_name_shaadi, R.string.app_name_hike, R.string.app_name_lovoo};
    public ArrayList<EntityItemNoInstall> entityItemNoInstalls = new ArrayList<>();

    private ListSite(Context context) {
        for (int name : NAMES) {
            // Every entry gets the same icon and type 0, and this constructor leaves link null.
            entityItemNoInstalls.add(new EntityItemNoInstall(context.getString(name), R.mipmap.ic_launcher, 0));
        }
    }

    /**
     * Texts are resolved only on the first call, with that call's Context, and the Context itself
     * is not kept.
     */
    public static ListSite getInstance(Context context) {
        if (instance == null) {
            instance = new ListSite(context);
        }
        return instance;
    }
}
