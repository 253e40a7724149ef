// Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth, served by no registry
// here): turns a Google Sign-In id token into a credential for FirebaseAuth.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // A plain AuthCredential; the library returns GoogleAuthCredential.
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
