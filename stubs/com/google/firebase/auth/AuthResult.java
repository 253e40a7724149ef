// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth, served by no registry here).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
