package com.beltetec.allinone.messageallinone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Reads the installed apps once. Only apps with a launch intent are kept, since only those can be
 * opened from the lists.
 */
public class PackageInstall {
    private static PackageInstall instance;
    public ArrayList<PInfo> getInstalledApp = new ArrayList<>();

    private PackageInstall(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(app.packageName) != null) {
                getInstalledApp.add(new PInfo(app.loadLabel(pm).toString(), app.packageName, app.loadIcon(pm)));
            }
        }
    }

    public static PackageInstall getInstance(Context context) {
        if (instance == null) {
            instance = new PackageInstall(context.getApplicationContext());
        }
        return instance;
    }
}
