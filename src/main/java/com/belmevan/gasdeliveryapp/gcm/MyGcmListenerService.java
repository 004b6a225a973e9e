/*
 * Turns an incoming push message into a system notification that opens HomeActivity.
 * onMessageReceived reads the "message" text and the "jsonData" string, which Gson parses into
 * GCMData. It calls sendNotification only for a non-empty message, and only while App reports no
 * activity visible. sendNotification picks the screen and extras from the push type, wraps the
 * intent in a PendingIntent and posts the notification under an id taken from the current time in
 * seconds.
 */
package com.belmevan.gasdeliveryapp.gcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmevan.gasdeliveryapp.R;
import com.belmevan.gasdeliveryapp.activities.HomeActivity;
import com.belmevan.gasdeliveryapp.application.App;
import com.belmevan.gasdeliveryapp.model.GCMData;

import java.util.List;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    Handler handler = new Handler(Looper.getMainLooper());

    private JsonObject jsonObject;
    boolean isPhoneLocked;
    boolean isSceenAwake;
    String messageee;

    @Override
    public void onMessageReceived(String from, Bundle data) {


        GCMData payload = new GCMData();
        Log.v("GCM Data", String.valueOf(data.getString("jsonData")));
        Gson gson = new Gson();
        // Gson returns null when "jsonData" is missing, so payload can be null, and
        // sendNotification then falls back to screen 5. Malformed JSON makes fromJson throw
        // instead.
        payload = gson.fromJson(data.getString("jsonData"), GCMData.class);
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }
        if (getApplicationContext() != null) {
            if (message != null && !TextUtils.isEmpty(message)) {
                // While an activity of the app is visible, no notification is posted for the
                // message.
                if (!App.isActivityVisible()) {
                    sendNotification(message, payload);
                }
            }
        }
    }

    /**
     * Compares the package of the top activity in the most recent running task with the given
     * context's package. It reads task 0, so it expects at least one task to be returned.
     */
    public boolean isAppRunning(final Context context) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
        ComponentName componentInfo = task.get(0).topActivity;
        return componentInfo.getPackageName().equals(context.getPackageName());
    }



    private void sendNotification(final String message, GCMData payload) {
        Intent intent = null;
        Bundle b = new Bundle();
        // Push type 8 opens HomeActivity on screen 8 with order and sender details. Every other
        // type, and a message without "jsonData", opens screen 5 with only ScreenId set.
        if (payload != null && payload.getPushTypeId() == 8) {
            intent = new Intent(this, HomeActivity.class);
            b.putInt("ScreenId", 8);
            b.putInt("orderId", payload.getOrderId());
            b.putInt("driverId", payload.getSenderId());
            b.putString("driverName", payload.getSenderName());
            intent.putExtras(b);
        } else {
            intent = new Intent(this, HomeActivity.class);
            b.putInt("ScreenId", 5);
            intent.putExtras(b);
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Whole seconds since the epoch go into a string and back into an int. The same number
        // serves as the PendingIntent request code and as the notification id, so two messages
        // posted in the same second share an id and the later notification replaces the earlier
        // one.
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();

        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.valueOf(ts), intent, 0);

        // Tries the ringtone URI first, and falls back through two more default lookups only while
        // the result is null.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (defaultSoundUri == null) {
            defaultSoundUri = RingtoneManager.getDefaultUri(Notification.DEFAULT_SOUND);
            if (defaultSoundUri == null) {
                defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }

        int color = getResources().getColor(R.color.drawer_txt);
        Notification noti = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.roundlogo)
                .setColor(color)
                .setContentTitle("FYUL")
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .build();
        // Auto-cancel removes the notification once it is tapped. The lights and sound defaults
        // are added to the notification after it is built.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        noti.defaults |= Notification.DEFAULT_LIGHTS;
        noti.defaults |= Notification.DEFAULT_SOUND;
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(Integer.valueOf(ts), noti);
    }
}
