package app.navigation;

import app.host.Owner;

/**
 * Adds no state of its own; the owner and message go unchanged to FragmentException.
 */
public final class ActivityRequest extends FragmentException {
    public ActivityRequest(Owner owner, String message) {
        super(owner, message);
    }
}
