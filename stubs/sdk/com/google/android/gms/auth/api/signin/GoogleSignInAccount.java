// Stand-in for Google Play services' GoogleSignInAccount, written for this project.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * The account chosen in the sign-in screen. The EXTRA_ names are the extras of the sign-in
 * screen's result intent that GoogleSignInApi.getSignInResultFromIntent reads.
 */
public class GoogleSignInAccount {

    /** The account's id, a String. */
    public static final String EXTRA_ID = "com.google.android.gms.auth.extra.ID";
    /** The account's email, a String. An account is chosen only when this is present. */
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.extra.EMAIL";
    /** The account's display name, a String (may be absent). */
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.extra.DISPLAY_NAME";
    /** The account's photo URL, a String (may be absent). */
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.extra.PHOTO_URL";

    private final String mId;
    private final String mEmail;
    private final String mDisplayName;
    private final Uri mPhotoUrl;

    public GoogleSignInAccount(String id, String email, String displayName, Uri photoUrl) {
        mId = id;
        mEmail = email;
        mDisplayName = displayName;
        mPhotoUrl = photoUrl;
    }

    public String getId() {
        return mId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Uri getPhotoUrl() {
        return mPhotoUrl;
    }

    /**
     * No ID token is ever requested, so there is none.
     */
    public String getIdToken() {
        return null;
    }
}
