package app.billing;

import android.app.Activity;

import runtime.Action;

public final class OrientationLock implements Action {
    public final Activity label;
    public final int value;

    public OrientationLock(Activity activity, int i) {
        this.label = activity;
        this.value = i;
    }

    @Override
    public final void run() {
        // Each run reapplies the stored orientation value to the held activity.
        this.label.setRequestedOrientation(this.value);
    }
}
