// Stand-in for the Yozio Android SDK, written for this project.
package com.yozio.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.yozio.android.interfaces.YozioMetaDataCallbackable;

import java.util.HashMap;
import java.util.Map;

/**
 * The app initializes it with its Application and registers its new-install callback. The first
 * time, per install, that an activity is opened by a referral link with query parameters, they are
 * handed to the callback as the new install's metadata (no target activity). The "delivered" flag
 * lives in this stand-in's own preferences.
 */
public class Yozio {

    private static final String TAG = "Yozio";
    private static final String PREFS = "com.yozio.android.stand_in";
    private static final String KEY_DELIVERED = "newInstallMetaDataDelivered";

    private static YozioMetaDataCallbackable newInstallCallback;

    public static void setNewInstallMetaDataCallback(YozioMetaDataCallbackable callback) {
        newInstallCallback = callback;
    }

    public static void initialize(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handleDeepLink(activity);
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static void handleDeepLink(Activity activity) {
        Uri link = activity.getIntent() != null ? activity.getIntent().getData() : null;
        if (newInstallCallback == null || link == null || link.getQuery() == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DELIVERED, false)) {
            return;
        }
        prefs.edit().putBoolean(KEY_DELIVERED, true).commit();
        HashMap<String, Object> metaData = new HashMap<>();
        for (String name : link.getQueryParameterNames()) {
            metaData.put(name, link.getQueryParameter(name));
        }
        newInstallCallback.onCallback(activity, null, metaData);
    }

    public static void startActivityWithMetaData(Context context, String targetActivityClassName,
                                                 HashMap<String, Object> metaData) {
        Intent intent = new Intent();
        intent.setClassName(context, targetActivityClassName);
        for (Map.Entry<String, Object> entry : metaData.entrySet()) {
            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
        }
        context.startActivity(intent);
    }

    /**
     * This and the two tracking methods below only log locally; the real SDK reports such events
     * to the Yozio service.
     */
    public static void trackSignUp(Context context) {
        Log.d(TAG, "trackSignUp");
    }

    public static void trackPayment(Context context, double amount) {
        Log.d(TAG, "trackPayment " + amount);
    }

    public static void trackCustomEvent(Context context, String eventName, double value) {
        Log.d(TAG, "trackCustomEvent " + eventName + " " + value);
    }
}
