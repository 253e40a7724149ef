/*
 * Tap handler for annotated text. Given a character offset, it looks for a PREFIX string
 * annotation at that offset in linkText. When one is found, it either opens the search panel or
 * navigates to a route built from main, open, the annotation's item and the current tastingId. All
 * four type branches run identical code, so type does not change the result. Every MutableState is
 * read when the tap happens, not when the handler is built, so the latest text, search flag and
 * tasting are used.
 */
package app.account.ui;

import app.tasting4.Tasting;
import app.tasting5.TastingViewModel3;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.NavController;
import kotlin.collections.CollectionsKt;

public final class PrefixNavigationHandler implements Function1 {

    public final int type;

    /**
     * Must hold an AnnotatedString, or the cast in invoke throws ClassCastException.
     */
    public final MutableState linkText;

    public final TastingViewModel3 viewModel;

    public final NavController navigator;

    /**
     * Read as a Boolean on each tap that hits an annotation. True sends the tap to
     * openSearchPanel.
     */
    public final MutableState searchOpen;

    /**
     * Cast to Tasting only when a route is actually built. While no PREFIX annotation is hit, or
     * searchOpen is true, its content is not examined.
     */
    public final MutableState tastingHolder;

    public PrefixNavigationHandler(MutableState linkText, TastingViewModel3 viewModel, NavController navigator, MutableState searchOpen, MutableState tastingHolder, int type) {
        this.type = type;
        this.linkText = linkText;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.searchOpen = searchOpen;
        this.tastingHolder = tastingHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        // The argument must be an Integer offset. Unboxing a null throws NullPointerException.
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
            {
            // The same offset is passed as both bounds together with the "PREFIX" tag, and the
            // result of firstOrNull may be null.
            AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(((AnnotatedString) linkText.getValue()).getStringAnnotations("PREFIX", intValue, intValue));
            // With no annotation at the offset, the tap is ignored: Unit is returned and no state
            // changes.
            if (range != null) {
                // While searchOpen is true, the search panel opens instead of a route being
                // built.
                if ((Boolean) searchOpen.getValue()) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    // tastingId is read from tastingHolder at call time, not at construction.
                    String tastingId = ((Tasting) tastingHolder.getValue()).tastingId;
                    // range.getItem() sits between "open/" and the tastingId, so item "x" with
                    // tastingId "t1" gives "open/x/t1".
                    elements[1] = "open/" + range.getItem() + "/" + tastingId;
                    // The join adds the slash after main, so item x with tastingId t1 becomes
                    // main/open/x/t1.
                    String route = String.join("/", elements);
                    navigator.navigate(route);
                }
            }
            return Unit.INSTANCE;
            }
        // Cases 1, 2 and the default copy case 0 line for line. Any change to the route format
        // must be made in all four.
        case 1:
            {
            AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(((AnnotatedString) linkText.getValue()).getStringAnnotations("PREFIX", intValue, intValue));
            if (range != null) {
                if ((Boolean) searchOpen.getValue()) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    String tastingId = ((Tasting) tastingHolder.getValue()).tastingId;
                    elements[1] = "open/" + range.getItem() + "/" + tastingId;
                    String route = String.join("/", elements);
                    navigator.navigate(route);
                }
            }
            return Unit.INSTANCE;
            }
        case 2:
            {
            AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(((AnnotatedString) linkText.getValue()).getStringAnnotations("PREFIX", intValue, intValue));
            if (range != null) {
                if ((Boolean) searchOpen.getValue()) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    String tastingId = ((Tasting) tastingHolder.getValue()).tastingId;
                    elements[1] = "open/" + range.getItem() + "/" + tastingId;
                    String route = String.join("/", elements);
                    navigator.navigate(route);
                }
            }
            return Unit.INSTANCE;
            }
        default:
            {
            AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(((AnnotatedString) linkText.getValue()).getStringAnnotations("PREFIX", intValue, intValue));
            if (range != null) {
                if ((Boolean) searchOpen.getValue()) {
                    viewModel.openSearchPanel();
                } else {
                    String[] elements = new String[2];
                    elements[0] = "main";
                    String tastingId = ((Tasting) tastingHolder.getValue()).tastingId;
                    elements[1] = "open/" + range.getItem() + "/" + tastingId;
                    String route = String.join("/", elements);
                    navigator.navigate(route);
                }
            }
            return Unit.INSTANCE;
            }
        }
    }
}
