// Stand-in for com.google.android.recaptcha.Recaptcha (recaptcha, served by no registry here): hands
// out the client for a site key.
package com.google.android.recaptcha;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        // Succeeds at once, unlike the library's network fetch.
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
