// Stand-in for com.google.firebase.auth.GoogleAuthCredential (firebase-auth, served by no registry
// here): a Google id token and access token.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {

    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        super("google.com", idToken);
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
