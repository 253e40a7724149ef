// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth, served
// by no registry here): the intent that starts a Google sign-in, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage(context.getPackageName())
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.email);
    }

    /**
     * Completes at once and clears nothing, unlike the library, which signs the account out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
