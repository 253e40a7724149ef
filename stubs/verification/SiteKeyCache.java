// Stand-in for firebase-auth's reCAPTCHA Enterprise helper (firebase-auth is served by no registry
// here): the project's reCAPTCHA config and one reCAPTCHA client per tenant; a check runs the
// tenant's client for the action and gives its token.
package verification;

import com.google.android.gms.internal.firebase_auth_api.zzagt;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuthException;
import java.util.HashMap;

public class SiteKeyCache {

    public final Object lock = new Object();
    public Object config;
    public final HashMap<String, Task<RecaptchaTasksClient>> clients = new HashMap<>();
    public Object app;
    public String tenant = "";

    public Task<String> verifyWithRecaptcha(String email, boolean forceRefresh, RecaptchaAction action) {
        Task<RecaptchaTasksClient> client;
        synchronized (lock) {
            client = clients.get(tenant);
        }
        if (client == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_RECAPTCHA_NOT_ENABLED",
                    "reCAPTCHA Enterprise is not set up for this project."));
        }
        return client.continueWithTask(task -> task.getResult().executeTask(action));
    }
}
