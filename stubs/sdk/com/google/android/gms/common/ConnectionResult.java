// Stand-in for Google Play services' ConnectionResult, written for this project.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Outcome of a connection attempt. The stand-in client always connects, so results carry no
 * resolution.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int mStatusCode;

    public ConnectionResult(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getErrorCode() {
        return mStatusCode;
    }

    public boolean hasResolution() {
        return false;
    }

    /**
     * There is never a resolution to start.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + mStatusCode + ", resolution=null}";
    }
}
