/*
 * Fetches an instance ID token for the configured GCM sender on the IntentService worker thread.
 * It stores the token as "deviceToken" in the package-named preferences. It records success or
 * failure as SENT_TOKEN_TO_SERVER in the default preferences. In both cases it then broadcasts
 * REGISTRATION_COMPLETE locally.
 */
package com.belmevan.gasdeliveryapp.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.belmevan.gasdeliveryapp.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Gets this install's GCM token and keeps it as "deviceToken", which SignInActivity sends at sign-in
 * and registration, then tells the waiting screens that registration is complete.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        // The name passed to super labels the worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which this service's worker thread allows.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            // The token goes to the package-named preferences, a different file from the default
            // preferences that hold the flag.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("deviceToken", token).apply();
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Sent after both branches, so listeners hear back even when the fetch failed and must
        // check the flag.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_COMPLETE));
    }
}
