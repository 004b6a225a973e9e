// Stand-in for the Facebook Android SDK (4.x API), written for this project.
package com.facebook;

/**
 * The account a login returned (id, name, email). The current one is kept until logout.
 */
public class AccessToken {

    private static AccessToken currentAccessToken;

    final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
