// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers two requests on the main looper: "/me" gives the asked fields (id, name, email) of the
 * token's account, and DELETE "/me/permissions" ends the login.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private GraphJSONObjectCallback meCallback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        GraphRequest request = new GraphRequest(accessToken, "/me", null, HttpMethod.GET, null);
        request.meCallback = callback;
        return request;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    /**
     * Answers right here on the main looper without any network call, unlike the SDK, which sends
     * the request to the Graph API and calls back with what the server returned.
     */
    private void execute() {
        // The response is always empty, with no JSON and no error, unlike the SDK's GraphResponse,
        // which holds the server's reply or a FacebookRequestError.
        GraphResponse response = new GraphResponse();
        if (meCallback != null) {
            meCallback.onCompleted(me(), response);
            return;
        }
        if (httpMethod == HttpMethod.DELETE && graphPath.startsWith("/me/permissions")) {
            AccessToken.setCurrentAccessToken(null);
        }
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    private JSONObject me() {
        String fields = parameters != null ? parameters.getString("fields") : null;
        if (fields == null) {
            fields = "id,name";
        }
        JSONObject object = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                field = field.trim();
                if (field.equals("id")) {
                    object.put("id", accessToken.userId);
                } else if (field.equals("name")) {
                    object.put("name", accessToken.name);
                } else if (field.equals("email")) {
                    object.put("email", accessToken.email);
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return object;
    }
}
