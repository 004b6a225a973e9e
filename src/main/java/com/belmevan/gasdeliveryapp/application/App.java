package com.belmevan.gasdeliveryapp.application;

import android.app.Application;
import android.content.Context;

import com.neovisionaries.ws.client.WebSocket;

/**
 * Holds app-wide static state. activityVisible is true only between activityResumed and
 * activityPaused, and ChatActivity checks it before reloading on a socket push.
 */
public class App extends Application {

    private static boolean activityVisible;
    public static boolean visibleDialog;
    private static WebSocket ws;
    public Context context;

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
