// Stand-in for com.google.firebase.auth.zze, firebase-auth's generic OAuth credential (served by no
// registry here): a provider's tokens, secret, pending token and nonce, or a request already made.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzaic;

/**
 * This stub extends AuthCredential directly, while firebase-auth's class is an OAuthCredential, so
 * a check for OAuthCredential does not match it.
 */
public class zze extends AuthCredential {

    private final String providerId;
    private final String accessToken;
    private final zzaic request;
    private final String pendingToken;
    private final String secret;
    private final String nonce;

    public zze(String providerId, String idToken, String accessToken, zzaic request, String pendingToken,
               String secret, String nonce) {
        super(providerId, idToken);
        this.providerId = providerId;
        this.accessToken = accessToken;
        this.request = request;
        this.pendingToken = pendingToken;
        this.secret = secret;
        this.nonce = nonce;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public zzaic getRequest() {
        return request;
    }

    public String getPendingToken() {
        return pendingToken;
    }

    public String getSecret() {
        return secret;
    }

    public String getNonce() {
        return nonce;
    }
}
