// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Login starts an activity for ACTION_LOGIN with REQUEST_CODE. Its result carries the account as
 * EXTRA_ID, EXTRA_NAME and EXTRA_EMAIL: RESULT_OK with an id logs in, RESULT_CANCELED cancels.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.stand_in.LOGIN";
    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_ID = "com.facebook.login.stand_in.ID";
    public static final String EXTRA_NAME = "com.facebook.login.stand_in.NAME";
    public static final String EXTRA_EMAIL = "com.facebook.login.stand_in.EMAIL";

    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The permissions are ignored and a plain intent is started, unlike the SDK, which opens its
     * login dialog asking for those permissions and records the granted ones in the token.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (resultCode == Activity.RESULT_OK && data != null
                        && data.getStringExtra(EXTRA_ID) != null) {
                    // The token holds only id, name and email, unlike the SDK's, which carries the
                    // token string, app id, permissions and expiry.
                    AccessToken token = new AccessToken(data.getStringExtra(EXTRA_ID),
                            data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onError(new FacebookException("Login returned no account"));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
