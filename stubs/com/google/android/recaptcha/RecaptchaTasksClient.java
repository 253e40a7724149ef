// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (recaptcha, served by no registry
// here): the client for one site key.
package com.google.android.recaptcha;

public class RecaptchaTasksClient {

    final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }
}
