/*
 * Logs Yozio install meta data, saves any referrer code to private shared preferences, opens the
 * named target activity if one is given, then reports sign-up, payment and custom events to Yozio.
 */
package com.belmevan.gasdeliveryapp.yozio;

import android.content.Context;
import android.util.Log;

import com.yozio.android.Yozio;
import com.yozio.android.interfaces.YozioMetaDataCallbackable;

import java.util.HashMap;

public class YozioNewInstallMetaDataCallback implements YozioMetaDataCallbackable {

    @Override
    public void onCallback(Context context, String targetActivityClassName, HashMap<String, Object> metaData) {
            Log.e("YozioMetaDataCallback","Got meta data: "+metaData.toString());
        // Kept for SignInActivity, which sends it when the user registers.
        if (metaData.get("referrerCode") != null) {
            // The preferences file is named after the package, so readers must open it under that
            // same name; apply writes in the background.
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putString("referrerCode", metaData.get("referrerCode").toString()).apply();
        }

        // With no target class no activity opens, but the tracking calls below still run.
        if (targetActivityClassName!=null) {
            Yozio.startActivityWithMetaData(context,targetActivityClassName,metaData);
        }
        Yozio.trackSignUp(context);
        Yozio.trackPayment(context, 26.50);
        Yozio.trackCustomEvent(context,"invites",10.0);
    }
}
