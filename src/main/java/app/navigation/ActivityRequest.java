/*
 * FragmentException subtype carrying a fragment owner and message, adding no behavior.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

public final class ActivityRequest extends FragmentException {
    public ActivityRequest(Fragment owner, String message) {
        super(owner, message);
    }
}
