package app.tasting5;

import java.util.UUID;

import functions.Function2;
import scope.CoroutineScope;
import lang.Unit;
import app.tastingdatastore.TastingDataDao;
import app.tasting4.Tasting;
import app.tasting.ui.CoroutineUtils;
import flow.MutableFlow;
import tasting.TastingData;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import suspension.SuspendBlock;

/**
 * Replaces the current tasting's summary record, then reloads the tasting into the sheet.
 */
public final class SendSummaryMessage extends SuspendBlock implements Function2 {
    public final MibeTraViewModel viewModel;

    public SendSummaryMessage(MibeTraViewModel mibeTraViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = mibeTraViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new SendSummaryMessage(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SendSummaryMessage request = (SendSummaryMessage)this.create((CoroutineScope)scope, (Continuation2)completion);
        Unit unit = Unit.INSTANCE;
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MibeTraViewModel mibeTraViewModel = this.viewModel;
        // Nothing is deleted, written or reloaded unless tryAdvance returns true.
        boolean advanced = MibeTraViewModel.tryAdvance(mibeTraViewModel);
        if (advanced) {
            TastingDataDao wineDao = mibeTraViewModel.recordRepository;
            MutableFlow tastingMutableFlow = mibeTraViewModel.sheetMutable;
            String tastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
            // The delete and the insert use the same fixed structure key, so the insert replaces
            // any earlier record with that key.
            wineDao.deleteByPattern(tastingId, "40-20-40-50");
            mibeTraViewModel.recordRepository.insert(new TastingData(UUID.randomUUID().toString(), ((Tasting)tastingMutableFlow.getValue()).tastingId, "40-20-40-50", (String)null, 0, (String)null, (String)mibeTraViewModel.subtitleMutable.getValue()));
            DownloadService downloadService = mibeTraViewModel.sessionRepository;
            String currentTastingId = ((Tasting)tastingMutableFlow.getValue()).tastingId;
            // Reloaded after the write so that sheetMutable holds the tasting as stored.
            tastingMutableFlow.setValue(downloadService.loadTasting(currentTastingId));
        }

        return Unit.INSTANCE;
    }
}
