/*
 * Captures every argument of an AppUtils.authScreen call so the call can be replayed later as a
 * Compose Function2 that takes a Composer. The constructor stores each value, and invoke passes
 * the values back at exactly the positions they came in. The positional order, not the field
 * names, therefore decides what authScreen receives; for example, $titleState holds the third
 * argument and goes back as the third. The trailing five strings are likewise returned in arrival
 * order.
 */
package app.billing;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableSharedFlow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.ui.AppUtils;

public final class ScreenArgs implements Function2 {
    public final NavController $navigator;
    public final Function0 $onBuyClick;
    public final Function0 $onCloseClick;
    public final Function0 $onDetailClick;
    public final Function0 $onNavigate;
    public final Function1 $onPurchase;
    public final Function1 $onRestore;
    public final MutableSharedFlow $priceState;
    public final Function0 $onShareClick;
    public final MutableSharedFlow $titleState;
    public final MutableSharedFlow $subtitleState;
    public final String $price;
    public final boolean $enabled;
    public final String $description;
    public final String $imageUrl;
    public final String $subtitle;
    public final String $title;

    /**
     * The argument order must match authScreen's parameter order, because invoke repeats it
     * unchanged.
     */
    public ScreenArgs(NavController navController, Function0 function0, MutableSharedFlow actionQueue, Function0 function02, Function0 function03, Function0 function04, MutableSharedFlow actionQueue2, boolean z, Function1 actionHandler, Function1 actionHandler2, MutableSharedFlow actionQueue3, Function0 function05, String str, String str2, String str3, String str4, String str5, int i) {
        this.$navigator = navController;
        this.$onBuyClick = function0;
        this.$titleState = actionQueue;
        this.$onDetailClick = function02;
        this.$onShareClick = function03;
        this.$onCloseClick = function04;
        this.$subtitleState = actionQueue2;
        this.$enabled = z;
        this.$onPurchase = actionHandler;
        this.$onRestore = actionHandler2;
        this.$priceState = actionQueue3;
        this.$onNavigate = function05;
        this.$title = str;
        this.$subtitle = str2;
        this.$price = str3;
        this.$description = str4;
        this.$imageUrl = str5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        NavController navController = this.$navigator;
        Function0 function0 = this.$onBuyClick;
        MutableSharedFlow actionQueue = this.$titleState;
        Function0 function02 = this.$onDetailClick;
        Function0 function03 = this.$onShareClick;
        Function0 function04 = this.$onCloseClick;
        MutableSharedFlow actionQueue2 = this.$subtitleState;
        boolean z = this.$enabled;
        Function1 actionHandler = this.$onPurchase;
        Function1 actionHandler2 = this.$onRestore;
        MutableSharedFlow actionQueue3 = this.$priceState;
        Function0 function05 = this.$onNavigate;
        String str = this.$description;
        String str2 = this.$imageUrl;
        // $title, $subtitle and $price go in 13th to 15th, followed by $description and $imageUrl,
        // mirroring their constructor slots.
        AppUtils.authScreen(navController, function0, actionQueue, function02, function03, function04, actionQueue2, z, actionHandler, actionHandler2, actionQueue3, function05, this.$title, this.$subtitle, this.$price, str, str2, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
