/*
 * Action that, when run, applies the stored value as the activity's requested orientation via
 * setRequestedOrientation.
 */
package app.billing;

import android.app.Activity;

import runtime.Action;

public final class OrientationLock implements Action {
    public final Activity activity;
    public final int orientation;

    public OrientationLock(Activity activity, int i) {
        this.activity = activity;
        this.orientation = i;
    }

    @Override
    public final void run() {
        this.activity.setRequestedOrientation(this.orientation);
    }
}
