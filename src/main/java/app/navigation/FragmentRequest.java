/*
 * FragmentException subtype with the same owner-and-message constructor and nothing more.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

public final class FragmentRequest extends FragmentException {
    public FragmentRequest(Fragment owner, String message) {
        super(owner, message);
    }
}
