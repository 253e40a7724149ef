// Stand-in for com.google.firebase.auth.TwitterAuthCredential (firebase-auth, served by no registry
// here): a Twitter token and its secret.
package com.google.firebase.auth;

public class TwitterAuthCredential extends AuthCredential {

    private final String token;
    private final String secret;

    public TwitterAuthCredential(String token, String secret) {
        super("twitter.com", null);
        this.token = token;
        this.secret = secret;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
