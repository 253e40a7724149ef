/*
 * Coroutine body that saves a multiple-choice pick for the current tasting item. invoke makes a
 * fresh copy through create and runs invokeSuspend at once. If tryAdvance allows it, invokeSuspend
 * deletes the item's earlier records. It then inserts one TastingData per usable position in
 * selectedFlagMutable and clears that flow and searchMutable. sheetMutable gives the tasting id,
 * item and itemMutable give the structure codes, and allItemsMutable is the list the positions
 * index. The DAO calls block, so the coroutine's thread waits for each delete and insert.
 */
package app.tasting5;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import app.tastingdatastore.TastingDataDao;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.tasting3.WineDataInstance;
import app.tasting4.Tasting;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import tasting.TastingData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Replaces this item's track records with one record per selected position, then clears the
 * selection and search.
 */
public final class SaveMultipleChoiceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The model that every copy shares; create passes it on, so each run reads and writes the same
     * flows and DAOs.
     */
    public final MibeTraViewModel viewModel;

    /**
     * Arity 2 matches Function2: the scope and the completion that invoke receives.
     */
    public SaveMultipleChoiceJob(MibeTraViewModel mibeTraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mibeTraViewModel;
    }

    /**
     * Ignores value and builds a new instance bound to the same model, so each run starts from its
     * own fresh state.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveMultipleChoiceJob(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Both arguments are cast, so anything other than a CoroutineScope and a Continuation
        // throws ClassCastException here.
        SaveMultipleChoiceJob request = (SaveMultipleChoiceJob)this.create((CoroutineScope)scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure; the Unit that invoke passes goes through.
        ResultKt.throwOnFailure(result);
        MibeTraViewModel mibeTraViewModel = this.viewModel;
        // Nothing is deleted or written unless tryAdvance returns true.
        if (MibeTraViewModel.tryAdvance(mibeTraViewModel)) {
            TastingDataDao tastingDataDao = mibeTraViewModel.tastingDataDao;
            MutableStateFlow tasting3 = mibeTraViewModel.sheetMutable;
            String tastingId = ((Tasting)tasting3.getValue()).tastingId;
            // With fileStructure "12" the pattern is "12-%", which matches records such as "12-3"
            // or "12-CN-" followed by anything, but not "12" itself or "120".
            String fileStructure = ((WineDataInstance)mibeTraViewModel.item.getValue()).fileStructure;
            // Clears earlier records whose structure is this item's structure plus '-' and any
            // suffix, so the loop re-adds the full selection instead of adding duplicates.
            tastingDataDao.deleteByPattern(tastingId, fileStructure + "-%");
            // Positions are handled in the collection's order; a position listed twice is inserted
            // twice, as nothing removes duplicates.
            Iterator iterator = ((Iterable)mibeTraViewModel.selectedFlagMutable.getValue()).iterator();

            while(true) {
                if (!iterator.hasNext()) {
                    // The loop has ended, so the selection is emptied and the search text is
                    // cleared.
                    EmptyList empty = EmptyList.INSTANCE;
                    MutableStateFlow selectedFlags = mibeTraViewModel.selectedFlagMutable;
                    selectedFlags.setValue(empty);
                    MutableStateFlow search = mibeTraViewModel.searchMutable;
                    search.setValue("");
                    break;
                }

                int position = ((Number)iterator.next()).intValue();
                // A position of 0 or more indexes allItemsMutable. A position of -2 is a custom
                // entry built from the search text. Other negative values are skipped.
                if (position > -1) {
                    String currentTastingId = ((Tasting)tasting3.getValue()).tastingId;
                    // get throws if position is not below the list's size; the remaining positions
                    // and the reset after the loop are then skipped, while the deletion and
                    // earlier inserts stay.
                    String selectedStructure = ((WineDataInstance)((List)mibeTraViewModel.allItemsMutable.getValue()).get(position)).fileStructure;
                    // Each record gets a fresh random id; the tasting id is read again from
                    // sheetMutable rather than reusing tastingId.
                    mibeTraViewModel.tastingDataDao.insert(new TastingData(UUID.randomUUID().toString(), currentTastingId, selectedStructure, (String)null, 2, (String)null, (String)null));
                } else if (position == -2) {
                    // A custom entry gets a unique structure id.
                    String currentTastingId = ((Tasting)tasting3.getValue()).tastingId;
                    String itemStructure = ((WineDataInstance)mibeTraViewModel.itemMutable.getValue()).fileStructure;
                    String separator = "-CN-";
                    UUID uuid = UUID.randomUUID();
                    // A structure of "12" becomes "12-CN-" plus a random UUID, so repeated custom
                    // entries never collide.
                    String customStructure = itemStructure + separator + uuid;
                    // The search text is read here, before the end of the loop clears
                    // searchMutable, so every custom record gets the current text.
                    String searchText = (String)mibeTraViewModel.searchMutable.getValue();
                    mibeTraViewModel.tastingDataDao.insert(new TastingData(UUID.randomUUID().toString(), currentTastingId, customStructure, searchText, 2, (String)null, (String)null));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
