// Stand-in for Google Play services' GoogleSignInResult, written for this project.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount mSignInAccount;

    public GoogleSignInResult(GoogleSignInAccount signInAccount) {
        mSignInAccount = signInAccount;
    }

    public boolean isSuccess() {
        return mSignInAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return mSignInAccount;
    }
}
