// Stand-in for com.google.firebase.auth.FacebookAuthCredential (firebase-auth, served by no
// registry here): a Facebook access token.
package com.google.firebase.auth;

public class FacebookAuthCredential extends AuthCredential {

    private final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        super("facebook.com", null);
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
