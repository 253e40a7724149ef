// Stand-in for com.google.android.recaptcha.RecaptchaAction (recaptcha, served by no registry here):
// the name of the action a reCAPTCHA check guards.
package com.google.android.recaptcha;

public final class RecaptchaAction {

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String action) {
        return new RecaptchaAction(action);
    }

    public String getAction() {
        return action;
    }
}
