/*
 * Saves the note for the sheet's current item once MibeTraViewModel.tryAdvance allows it: the
 * item's stored records for the sheet's tasting are deleted, one record with amount 0 carrying the
 * note is inserted when the note is non-empty, and the note field is then cleared either way.
 */
package app.tasting5

import tasting.TastingData

internal class SaveTastingJob(
    private val tastingViewModel: MibeTraViewModel
) {
    suspend fun invokeSuspend(result: Any?) {
        if (MibeTraViewModel.tryAdvance(tastingViewModel)) {
            val repository = tastingViewModel.tastingDataDao
            val sheetMutable = tastingViewModel.sheetMutable
            repository.deleteRecords(
                sheetMutable.value.tastingId,
                "${tastingViewModel.item.value.fileStructure}"
            )
            val noteMutable = tastingViewModel.selectedNameMutable
            if (noteMutable.value != "") {
                tastingViewModel.tastingDataDao.insertRecord(
                    TastingData(
                        tastingID = sheetMutable.value.tastingId,
                        fileStructure = tastingViewModel.item.value.fileStructure,
                        amount = 0,
                        note = noteMutable.value
                    )
                )
            }
            noteMutable.value = ""
        }
    }
}
