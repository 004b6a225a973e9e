/*
 * Opens a WebSocket for the user id given as the first execute argument, inside an Android
 * AsyncTask, and attaches this task's listeners to it. The socket is held in a static field, so
 * tasks share one connection while it stays open or connecting for the same URL. Each task keeps
 * its own listener list, so removeListeners detaches only what that task added. Binary frames are
 * decoded as UTF-8 and handed to the SocketMessageInterface given to the constructor, while text
 * frames and the connected event are only logged.
 */
package com.belmevan.gasdeliveryapp.socket;

import android.os.AsyncTask;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketListener;
import com.neovisionaries.ws.client.WebSocketState;
import com.belmevan.gasdeliveryapp.Utils.SocketMessageInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * WebSocket Connection Class for connecting socket Service
 */
public class ConnectSocket extends AsyncTask<String, Void, Void> {

    private static final String SERVER = "ws://203.0.113.10:8080/?userId=%s&role=client";
    private static final int TIMEOUT = 5000;
    /**
     * Static, so every ConnectSocket task sees it. It is replaced whenever connect cannot reuse
     * it.
     */
    static WebSocket sharedSocket;
    /**
     * Receives the decoded binary frames. It is set only by the one-argument constructor.
     */
    private SocketMessageInterface<String> anInterface;
    private WebSocket ws;
    // This task's listeners on the shared socket, taken off again by removeListeners.
    private final List<WebSocketListener> listeners = new ArrayList<WebSocketListener>();

    public ConnectSocket(SocketMessageInterface<String> anInterface) {
        this.anInterface = anInterface;
    }

    public ConnectSocket() {
    }

    @Override
    protected Void doInBackground(String... params) {

        // Reset here so that when connect throws, ws stays null and removeListeners does nothing.
        ws = null;
        try {
            // connect returns before the handshake finishes, so the listeners are added to a
            // socket that may still be connecting.
            ws = connect(params[0]);
            listeners.add(new WebSocketAdapter() {
                @Override
                public void onTextMessage(WebSocket websocket, String message) throws Exception {
                    Log.v("Message", message);
                }

            });
            listeners.add(new WebSocketAdapter() {
                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                    Log.v("Connected", headers.toString());
                    super.onConnected(websocket, headers);
                }
            });
            listeners.add(new WebSocketAdapter() {
                @Override
                public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
                    super.onBinaryMessage(websocket, binary);
                    // Each binary frame is decoded as UTF-8 before being passed on as a String.
                    String s = new String(binary, "UTF-8");
                    Log.v("Connected Message", binary.length + s);
                    anInterface.success(s);
                }
            });
            // The listeners are registered as a batch. removeListeners later passes the same list
            // instance, so the same objects are taken off.
            ws.addListeners(listeners);
        } catch (WebSocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes this task's listeners off the shared socket, so that a screen that is destroyed gets
     * no more messages.
     */
    public void removeListeners() {
        if (ws != null) {
            ws.removeListeners(listeners);
        }
    }

    // Reuses the open or opening socket, otherwise opens a new one asynchronously.
    private static WebSocket connect(String userId) throws IOException, WebSocketException {
        // Reused only for the same user and server: another user's socket would get their pushes.
        String url = String.format(SERVER, userId).replaceFirst("^\\w+://[^/]+", System.getProperty("gasdelivery.socket", "$0"));
        // A socket that is open or still connecting is reused only when its URI equals the newly
        // built one. For example, a call for user 7 followed by a call for user 9 gives different
        // query strings, so the second call opens a new socket and the static field stops pointing
        // at user 7's.
        if (sharedSocket != null && (sharedSocket.isOpen() || sharedSocket.getState() == WebSocketState.CONNECTING) && sharedSocket.getURI().equals(URI.create(url)))
            return sharedSocket;
        // Uses a 5000 ms connection timeout and offers per-message deflate in the handshake.
        // connectAsynchronously starts the handshake on a library thread and returns at once, so
        // connection errors reach the listeners instead of being thrown here.
        sharedSocket = new WebSocketFactory()
                .setConnectionTimeout(TIMEOUT)
                .createSocket(url)
                .addExtension("permessage-deflate")
                .connectAsynchronously();
        return sharedSocket;
    }

    private static BufferedReader getInput() throws IOException {
        return new BufferedReader(new InputStreamReader(System.in));
    }

}
