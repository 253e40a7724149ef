// Stand-in for firebase-auth's internal reCAPTCHA config (com.google.android.gms.internal
// .firebase_auth_api.zzagt; firebase-auth is served by no registry here): the reCAPTCHA key and the
// providers that must pass a reCAPTCHA check.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

public class zzagt {

    private final String recaptchaKey;
    private final List<String> enforcedProviders;

    public zzagt(String recaptchaKey, List<String> enforcedProviders) {
        this.recaptchaKey = recaptchaKey;
        this.enforcedProviders = enforcedProviders;
    }

    public String zza() {
        return recaptchaKey;
    }

    public boolean zzc(String provider) {
        return enforcedProviders.contains(provider);
    }
}
