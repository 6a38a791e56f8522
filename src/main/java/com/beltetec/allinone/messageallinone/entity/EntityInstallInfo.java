/*
 * Holds one Home list app and is filled by one of two constructors. The display one sets icon and
 * label but leaves appAdd 0, and the database one sets appAdd but leaves icon and label null. With
 * no setters, a row read from the database needs a new object to gain an icon.
 */
package com.beltetec.allinone.messageallinone.entity;

import android.graphics.drawable.Drawable;

/**
 * One app of the Home list. appAdd is 0 for an app of the support list and 1 for one the user
 * added; state is 0 by default.
 */
public class EntityInstallInfo {
    private String dateOpen;
    private String timeOpen;
    private String packageName;
    private Drawable icon;
    private String appname;
    private int appAdd;
    private int state;

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName, Drawable icon, String appname, int state) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
        this.icon = icon;
        this.appname = appname;
        this.state = state;
    }

    /**
     * Used by DBHelper.GetAllPackage and AddAppFragment, and getIcon and getAppname return null
     * for objects made here.
     */
    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName, int appAdd, int state) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
        this.appAdd = appAdd;
        this.state = state;
    }

    public String getDateOpen() {
        return dateOpen;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppname() {
        return appname;
    }

    public int getAppAdd() {
        return appAdd;
    }

    public int getState() {
        return state;
    }
}
