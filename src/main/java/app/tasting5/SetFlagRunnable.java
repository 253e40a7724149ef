/*
 * Sets one of four boolean states on a SplashViewModel to true, chosen by kind, when run.
 */
package app.tasting5;

public final class SetFlagRunnable implements Runnable {
    public final SplashViewModel owner;
    public final int kind;

    public SetFlagRunnable(SplashViewModel splashViewModel, int kind) {
        this.kind = kind;
        owner = splashViewModel;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 each choose one flag. Any other kind, such as 7, sets showCartBadge.
        switch(kind) {
            case 0:
                owner.isLocked.setValue(true);
                break;
            case 1:
                owner.isSyncing.setValue(true);
                break;
            case 2:
                owner.isShowingMenu.setValue(true);
                break;
            default:
                owner.showCartBadge.setValue(true);
        }
    }
}
