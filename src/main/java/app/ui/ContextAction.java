package app.ui;

import android.content.Context;
import androidx.navigation.NavController;
import app.mibetra.ui.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that navigates by the menu item's id. Every kind, unknown ones included, makes the
 * same UiHelpers.openMenuItem call.
 */
public final class ContextAction implements Function0<Unit> {
    public final int kind;
    public final MenuItem item;
    public final NavController navController;
    public final Context context;

    public ContextAction(MenuItem item, NavController navController, Context context, int kind) {
        this.kind = kind;
        this.item = item;
        this.navController = navController;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The call takes navController, context, id in that order, which differs from the
                // constructor's item, navController, context.
                String id0 = this.item.id;
                NavController navController0 = this.navController;
                Context context0 = this.context;
                UiHelpers.openMenuItem(navController0, context0, id0);
                return Unit.INSTANCE;
            case 1:
                String id1 = this.item.id;
                NavController navController1 = this.navController;
                Context context1 = this.context;
                UiHelpers.openMenuItem(navController1, context1, id1);
                return Unit.INSTANCE;
            default:
                String id2 = this.item.id;
                NavController navController2 = this.navController;
                Context context2 = this.context;
                UiHelpers.openMenuItem(navController2, context2, id2);
                return Unit.INSTANCE;
        }
    }
}
