/*
 * Coroutine body that saves a single-choice pick for the current tasting item. invoke makes a
 * fresh copy through create and runs invokeSuspend at once. Once tryAdvance allows it, the body
 * deletes the item's earlier records and inserts at most one TastingData, chosen by
 * selectedPositionMutable. It then resets selectedPositionMutable to -1 and noteMutable to empty,
 * even when nothing was inserted. Positions index allItemsMutable; the tasting id comes from
 * sheetMutable.
 */
package app.tasting5;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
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
 * Single-selection form: replaces this item's track records with the selected position, then
 * resets the position and note.
 */
public final class SaveSingleChoiceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with every copy that create makes, so each run works on the same flows and DAOs.
     */
    public final MibeTraViewModel viewModel;

    public SaveSingleChoiceJob(MibeTraViewModel mibeTraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mibeTraViewModel;
    }

    /**
     * Builds a new instance on the same model and ignores value.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveSingleChoiceJob(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveSingleChoiceJob request = (SaveSingleChoiceJob)this.create((CoroutineScope)scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result; the Unit passed by invoke goes through.
        ResultKt.throwOnFailure(result);
        MibeTraViewModel mibeTraViewModel = this.viewModel;
        // Nothing is deleted or written unless tryAdvance returns true.
        if (MibeTraViewModel.tryAdvance(mibeTraViewModel)) {
            TastingDataDao tastingDataDao = mibeTraViewModel.tastingDataDao;
            MutableStateFlow tastingMutableFlow = mibeTraViewModel.sheetMutable;
            String tastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
            // Item structure "12" gives the pattern "12-%": records like "12-5" or "12-CN-" plus a
            // suffix are removed, while "12" and "125" stay.
            String fileStructure = ((WineDataInstance)mibeTraViewModel.item.getValue()).fileStructure;
            // Removes earlier records for this item's structure followed by '-', so at most the
            // one record below remains.
            tastingDataDao.deleteByPattern(tastingId, fileStructure + "-%");
            // Each check below reads the flow's value again rather than keeping one copy.
            MutableStateFlow selectedPositionMutable = mibeTraViewModel.selectedPositionMutable;
            // A position of 0 or more indexes allItemsMutable. A position of -2 is a custom entry
            // using the note. A position of -1 leaves only the deletion.
            if (((Number)selectedPositionMutable.getValue()).intValue() > -1) {
                String currentTastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
                // The index must be below allItemsMutable's size, or get throws after the deletion
                // has run and before the reset below.
                String selectedStructure = ((WineDataInstance)((List)mibeTraViewModel.allItemsMutable.getValue()).get(((Number)selectedPositionMutable.getValue()).intValue())).fileStructure;
                mibeTraViewModel.tastingDataDao.insert(new TastingData(UUID.randomUUID().toString(), currentTastingId, selectedStructure, (String)null, 2, (String)null, (String)null));
            } else if (((Number)selectedPositionMutable.getValue()).intValue() == -2) {
                // A custom entry gets a unique structure id.
                String currentTastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
                String customStructure = ((WineDataInstance)mibeTraViewModel.itemMutable.getValue()).fileStructure;
                String separator = "-CN-";
                UUID uuid = UUID.randomUUID();
                // The random UUID keeps each custom structure unique.
                customStructure = customStructure + separator + uuid;
                // Read before noteMutable is cleared below, so the record keeps the current note.
                String note = (String)mibeTraViewModel.noteMutable.getValue();
                mibeTraViewModel.tastingDataDao.insert(new TastingData(UUID.randomUUID().toString(), currentTastingId, customStructure, note, 2, (String)null, (String)null));
            }

            // -1 is the no-selection value the checks above treat as "insert nothing".
            Integer noSelection = -1;
            // Reset after the inserts so the reads above still see the chosen position; with -1
            // the next save only deletes.
            selectedPositionMutable.setValue(noSelection);
            MutableStateFlow noteMutableFlow = mibeTraViewModel.noteMutable;
            // Cleared together with the position, so a later save with -2 and no new note stores
            // an empty text.
            noteMutableFlow.setValue("");
        }

        return Unit.INSTANCE;
    }
}
