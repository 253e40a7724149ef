// Stand-in for firebase-auth's internal splitter (com.google.android.gms.internal.firebase_auth_api
// .zzv; firebase-auth is served by no registry here), handing on to Guava's Splitter.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.common.base.Splitter;
import java.util.List;

public final class zzv {

    private final Splitter splitter;

    private zzv(Splitter splitter) {
        this.splitter = splitter;
    }

    public static zzv zza(char separator) {
        return new zzv(Splitter.on(separator));
    }

    public List<String> zza(CharSequence sequence) {
        return splitter.splitToList(sequence);
    }
}
