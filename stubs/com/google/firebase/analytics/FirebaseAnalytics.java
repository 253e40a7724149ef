// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, served by no
// registry here): logs each event to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only writes to the log; the library uploads the event.
        Log.i("FirebaseAnalytics", "Logging event: " + name + (params != null ? " " + params : ""));
    }
}
