// Part of the stand-in for firebase-firestore (served by no registry here): internal checks.
package com.google.firebase.firestore.util;

public final class Assert {

    private Assert() {
    }

    public static void hardAssert(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, args));
        }
    }
}
