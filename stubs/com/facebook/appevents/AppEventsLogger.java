// Stand-in for Facebook App Events (an analytics service; the served SDK needs a Facebook app id
// that this project doesn't hold): logs the activation.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
