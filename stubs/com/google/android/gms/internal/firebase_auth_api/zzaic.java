// Stand-in for firebase-auth's internal sign-in-with-provider request (com.google.android.gms
// .internal.firebase_auth_api.zzaic; firebase-auth is served by no registry here): the fields of a
// provider's credential, as the app's toAuthRequest builds them.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaic {

    final String idToken;
    final String accessToken;
    final String providerId;
    final String authCode;
    final String secret;
    final String serverAuthCode;
    final String tenantId;
    final String pendingToken;
    final String nonce;

    public zzaic(String idToken, String accessToken, String providerId, String authCode, String secret,
                 String serverAuthCode, String tenantId, String pendingToken, String nonce) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.authCode = authCode;
        this.secret = secret;
        this.serverAuthCode = serverAuthCode;
        this.tenantId = tenantId;
        this.pendingToken = pendingToken;
        this.nonce = nonce;
    }
}
