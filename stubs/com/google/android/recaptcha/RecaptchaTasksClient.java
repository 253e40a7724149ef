// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (recaptcha, served by no registry
// here): the client for one site key.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class RecaptchaTasksClient {

    final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    /** The token of one check of the action. */
    public Task<String> executeTask(RecaptchaAction action) {
        // Action ignored: a random UUID, not a server token.
        return Tasks.forResult(UUID.randomUUID().toString());
    }
}
