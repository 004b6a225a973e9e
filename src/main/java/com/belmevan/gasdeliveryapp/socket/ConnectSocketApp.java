/*
 * Opens the app-wide WebSocket for a user id in the background and hands it to App.setWebsocket
 * when the task finishes. It attaches no listeners of its own.
 */
package com.belmevan.gasdeliveryapp.socket;

import android.os.AsyncTask;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.belmevan.gasdeliveryapp.Utils.SocketMessageInterface;
import com.belmevan.gasdeliveryapp.application.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * WebSocket Connection Class for connecting socket Service in App class
 */
public class ConnectSocketApp extends AsyncTask<String, Void, Void> {

    private static final String SERVER = "ws://203.0.113.10:8080/?userId=%s&role=client";
    private static final int TIMEOUT = 5000;
    /**
     * Separate from ConnectSocket's static socket, so the two classes each hold their own
     * connection.
     */
    static WebSocket sharedSocket;
    private SocketMessageInterface<String> anInterface;
    private WebSocket ws;
    @Override
    protected Void doInBackground(String... params) {

        // Reset here so that a connect that throws leaves ws null.
        ws = null;
        try {
            ws = connect(params[0]);
        } catch (WebSocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread after doInBackground. When connect threw, ws is
        // null, and App receives that null too.
        App.setWebsocket(ws);
    }

    // Reuses the open socket, otherwise opens a new one asynchronously.
    private static WebSocket connect(String userId) throws IOException, WebSocketException {
        // Reused only when it is already open, whatever user id is passed. A socket that is still
        // connecting is replaced by a new one.
        if (sharedSocket != null && sharedSocket.isOpen())
            return sharedSocket;
        sharedSocket = new WebSocketFactory()
                .setConnectionTimeout(TIMEOUT)
                .createSocket(String.format(SERVER, userId).replaceFirst("^\\w+://[^/]+", System.getProperty("gasdelivery.socket", "$0")))
                .addExtension("permessage-deflate")
                .connectAsynchronously();
        return sharedSocket;
    }

    private static BufferedReader getInput() throws IOException {
        return new BufferedReader(new InputStreamReader(System.in));
    }

}
