package app.navigation;

import app.host.Owner;

/**
 * Same shape as ActivityRequest: it only forwards the owner and message to FragmentException.
 */
public final class FragmentRequest extends FragmentException {
    public FragmentRequest(Owner owner, String message) {
        super(owner, message);
    }
}
