// Stand-in for com.google.firebase.auth.GithubAuthCredential (firebase-auth, served by no registry
// here): a GitHub token.
package com.google.firebase.auth;

public class GithubAuthCredential extends AuthCredential {

    private final String token;

    public GithubAuthCredential(String token) {
        super("github.com", null);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
