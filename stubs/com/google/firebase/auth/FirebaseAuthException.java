// Stand-in for com.google.firebase.auth.FirebaseAuthException (firebase-auth, served by no registry
// here): the failure of a FirebaseAuth call, with the library's error code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
