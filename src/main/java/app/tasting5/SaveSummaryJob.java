/*
 * Coroutine body that stores the tasting's summary text as one tastingData record under the fixed
 * code "40-20-40-50". It then refreshes sheetMutable from the tasting table. invoke makes a fresh
 * copy through create and runs invokeSuspend at once. All of the work waits on tryAdvance
 * returning true and on the blocking DAO calls.
 */
package app.tasting5;

import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.tastingdatastore.TastingDataDao;
import app.tasting4.Tasting;
import app.tastingstore.TastingDao;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import tasting.TastingData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Replaces the current tasting's summary record, then reloads the tasting into the sheet.
 */
public final class SaveSummaryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The model that every copy shares; its DAOs and flows are all the body uses.
     */
    public final MibeTraViewModel viewModel;

    public SaveSummaryJob(MibeTraViewModel mibeTraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mibeTraViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveSummaryJob(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveSummaryJob request = (SaveSummaryJob)this.create((CoroutineScope)scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result; invoke passes Unit, which goes through.
        ResultKt.throwOnFailure(result);
        MibeTraViewModel mibeTraViewModel = this.viewModel;
        // Nothing is deleted, written or reloaded unless tryAdvance returns true.
        boolean advanced = MibeTraViewModel.tryAdvance(mibeTraViewModel);
        if (advanced) {
            // The pattern has no wildcard, so LIKE matches only that exact code and no sub-codes
            // such as "40-20-40-50-1".
            TastingDataDao tastingDataDao = mibeTraViewModel.tastingDataDao;
            MutableStateFlow tastingMutableFlow = mibeTraViewModel.sheetMutable;
            String tastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
            // The delete and the insert use the same fixed structure key, so the insert replaces
            // any earlier record with that key.
            tastingDataDao.deleteByPattern(tastingId, "40-20-40-50");
            // The summary text goes from subtitleMutable into the last field, with 0 where the
            // pick jobs write 2; the tasting id is read again from sheetMutable.
            mibeTraViewModel.tastingDataDao.insert(new TastingData(UUID.randomUUID().toString(), ((Tasting)tastingMutableFlow.getValue()).tastingId, "40-20-40-50", (String)null, 0, (String)null, (String)mibeTraViewModel.subtitleMutable.getValue()));
            TastingDao tastingDao = mibeTraViewModel.tastingDao;
            // Taken from the sheet before it is replaced by the reloaded tasting.
            String currentTastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
            // Reloaded after the write so that sheetMutable holds the tasting as stored.
            tastingMutableFlow.setValue(tastingDao.getTasting(currentTastingId));
        }

        return Unit.INSTANCE;
    }
}
