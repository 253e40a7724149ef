/*
 * Rewrites the stored amounts under the current item once MibeTraViewModel.tryAdvance allows it.
 * It deletes the tasting's records matched by the item's file structure plus "-%". It then inserts
 * one record for each cart item and each selection entry that has a positive amount, and finally
 * empties the selection map, leaving the cart as it is.
 */
package app.tasting5

import tasting.TastingData

internal class SyncTastingsJob(
    private val tastingViewModel: MibeTraViewModel
) {
    suspend fun invokeSuspend(result: Any?) {
        if (MibeTraViewModel.tryAdvance(tastingViewModel)) {
            val repository = tastingViewModel.tastingDataDao
            val sheetMutable = tastingViewModel.sheetMutable
            repository.deleteRecords(
                sheetMutable.value.tastingId,
                "${tastingViewModel.item.value.fileStructure}-%"
            )
            for (cartItem in tastingViewModel.cartMutable.value) {
                // Amounts of zero or below are not written, so lowering an entry to 0 leaves it
                // deleted.
                if (cartItem.amount > 0) {
                    if (cartItem.customTitle != "") {
                        tastingViewModel.tastingDataDao.insertRecord(
                            TastingData(
                                tastingID = sheetMutable.value.tastingId,
                                fileStructure = cartItem.sFileStructure,
                                customTitle = cartItem.customTitle,
                                amount = cartItem.amount
                            )
                        )
                    } else {
                        tastingViewModel.tastingDataDao.insertRecord(
                            TastingData(
                                tastingID = sheetMutable.value.tastingId,
                                fileStructure = cartItem.sFileStructure,
                                amount = cartItem.amount
                            )
                        )
                    }
                }
            }
            val selectionMutable = tastingViewModel.selectionMap
            val selectionEntries = selectionMutable.value.entries
            for (i in selectionEntries) {
                if (i.value > 0) {
                    tastingViewModel.tastingDataDao.insertRecord(
                        TastingData(
                            tastingID = sheetMutable.value.tastingId,
                            fileStructure = tastingViewModel.allItemsMutable.value[i.key].fileStructure,
                            amount = i.value
                        )
                    )
                }
            }
            val clearSelectionMap: Map<Int, Int> = hashMapOf()
            selectionMutable.value = clearSelectionMap
        }
    }
}
