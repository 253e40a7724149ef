package app.ui.screens;

public abstract class PlanKeys {
    /**
     * Single static instance, created when the class is first loaded.
     */
    public static final U.d_2 planKey = new U.d_2(2048900040, SlotContent.plan, false);
}
