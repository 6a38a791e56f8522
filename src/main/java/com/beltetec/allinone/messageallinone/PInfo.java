package com.beltetec.allinone.messageallinone;

import android.graphics.drawable.Drawable;

/**
 * One installed app: its label, its package name and its icon.
 */
public class PInfo {
    private String appname;
    private String pname;
    private Drawable icon;

    public PInfo(String appname, String pname, Drawable icon) {
        this.appname = appname;
        this.pname = pname;
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getPname() {
        return pname;
    }

    public Drawable getIcon() {
        return icon;
    }
}
