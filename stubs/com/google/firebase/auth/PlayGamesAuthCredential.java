// Stand-in for com.google.firebase.auth.PlayGamesAuthCredential (firebase-auth, served by no
// registry here): a Play Games server auth code.
package com.google.firebase.auth;

public class PlayGamesAuthCredential extends AuthCredential {

    private final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        super("playgames.google.com", null);
        this.serverAuthCode = serverAuthCode;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
