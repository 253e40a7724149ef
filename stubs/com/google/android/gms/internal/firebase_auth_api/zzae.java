// Stand-in for firebase-auth's internal string check (com.google.android.gms.internal
// .firebase_auth_api.zzae; firebase-auth is served by no registry here), handing on to Guava.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.common.base.Strings;

public final class zzae {

    private zzae() {
    }

    public static boolean zzc(String string) {
        return Strings.isNullOrEmpty(string);
    }
}
