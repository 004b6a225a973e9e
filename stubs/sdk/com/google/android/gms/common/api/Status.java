// Stand-in for Google Play services' Status, written for this project.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class Status {

    public static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = 7;

    private final int mStatusCode;
    private final PendingIntent mResolution;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, PendingIntent resolution) {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isSuccess() {
        return mStatusCode <= SUCCESS;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    /**
     * Starts the resolution, if there is one, for a result in onActivityResult.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode,
                    null, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + mStatusCode + ", resolution=" + mResolution + "}";
    }
}
