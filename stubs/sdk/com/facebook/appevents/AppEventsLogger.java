// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook.appevents;

import android.content.Context;

/**
 * Records nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
