// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
