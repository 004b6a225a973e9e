// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

/**
 * Hands a link to the device's share intent (ACTION_SEND): the title as subject, the
 * description (if any) and the link as text. The share activity gives no result, so the callback is
 * never called.
 */
public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public void show(ShareContent content) {
        ShareLinkContent link = (ShareLinkContent) content;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, link.getContentTitle());
        String text = String.valueOf(link.getContentUrl());
        if (link.getContentDescription() != null) {
            text = link.getContentDescription() + "\n" + text;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }
}
