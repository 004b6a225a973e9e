/*
 * Starts the app and holds state shared by all screens. On startup it opens a socket connection
 * for a signed-in user (one whose userId is stored in the package's private preferences) and sets
 * up Yozio install tracking. It also keeps static flags that screens switch in their lifecycle
 * callbacks, and a static WebSocket reference that other code sets and reads.
 */
package com.belmevan.gasdeliveryapp.application;

import android.app.Application;
import android.content.Context;

import com.belmevan.gasdeliveryapp.socket.ConnectSocketApp;
import com.belmevan.gasdeliveryapp.yozio.YozioNewInstallMetaDataCallback;
import com.neovisionaries.ws.client.WebSocket;
import com.yozio.android.Yozio;

public class App extends Application {

    /**
     * Set by activityResumed and cleared by activityPaused; ChatActivity reads it to decide
     * whether a socket push should reload the conversation.
     */
    private static boolean activityVisible;
    public static boolean visibleDialog;
    /**
     * Stays null until some caller passes a socket to setWebsocket.
     */
    private static WebSocket ws;
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // A signed-in user's socket is opened for the whole app.
        String userId = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("userId", null);
        if (userId != null) {
            new ConnectSocketApp().execute(userId);
        }
        Yozio.initialize(this);
        Yozio.setNewInstallMetaDataCallback(new YozioNewInstallMetaDataCallback());
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;

    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static boolean isVisibleDialog() {
        return visibleDialog;
    }

    public static void setVisibleDialog() {
        visibleDialog = true;
    }

    public static void setDisVisibleDialog() {
        visibleDialog = false;
    }


    public static WebSocket getWebsocket() {
        return ws;
    }

    public static void setWebsocket(WebSocket websocket) {
        ws = websocket;
    }
}
