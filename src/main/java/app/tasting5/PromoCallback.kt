/*
 * Feeds promo data from the cloud into PromoViewModel, with the branch chosen by kind. Kind 0
 * stores the PromoInfo. For a type 1 promo the local store does not block, it compares the days
 * since savedTime, which markPromoShown writes, with maxAgeDays and may schedule the popup. It
 * then asks Firebase Storage for the image's download URL and hands the result to a new kind 1
 * callback, which stores the Uri in imageUrl.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.promo.PromoInfo
import app.tasting3.DatabaseQuery
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 該類別同時處理 Promo 資訊和 Promo 圖片 URL 的資料流。
 * 它根據建構函式中的類型來決定如何更新 ViewModel 的狀態。
 *
 * @param viewModel 控制和更新 UI 狀態的 ViewModel 實例。
 * @param kind 處理資料流的類型：0 表示處理 Promo，其他值表示處理 Promo 圖片 URL。
 */
class PromoCallback(private val viewModel: PromoViewModel, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // 0: 處理 Promo 資訊流
                // PROMO: 儲存獲取到的 Promo 資訊。
                viewModel.promo.value = value as PromoInfo

                // PROMO: 檢查 Promo 資訊是否有效
                val currentPromo = viewModel.promo.value
                if (currentPromo != null) {
                    if (currentPromo.type == 1) { // 只有在 type 為 1 時才執行本地檢查
                        if (!viewModel.getApplication<MibeTraApp>().localDataStore.blocksPromo()) {
                            val preference = viewModel.getApplication<MibeTraApp>().localDataStore

                            // -1 means no showing time was ever saved, so the popup is due.
                            val savedTime = (preference.localStore.source as SharedPreferences).getLong("savedTime", -1L)
                            var promoHours: Int = -1
                            if (savedTime != -1L) {
                                val newTime = System.currentTimeMillis()
                                val timeGap = newTime - savedTime
                                // toDays truncates, so a gap of 50 hours gives 2; with maxAgeDays
                                // 2 the popup stays hidden until the gap reaches 72 hours, which
                                // gives 3.
                                promoHours = TimeUnit.MILLISECONDS.toDays(timeGap).toInt()
                            }

                            if (promoHours == -1 || promoHours > currentPromo.maxAgeDays) {
                                // PROMO: 獲取 Promo 資訊後，啟動計時器來控制 Popup 顯示
                                val delaySeconds = viewModel.promo.value!!.delaySeconds
                                // Cancelling the earlier timer leaves one pending popup job when
                                // promo info arrives again.
                                viewModel.imageJob?.cancel()
                                viewModel.imageJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    // Seconds become milliseconds here, so delaySeconds 5 waits
                                    // 5000 ms.
                                    delay(delaySeconds * 1000L)
                                    viewModel.showPromo.value = true
                                }
                            }
                        }
                    }
                }

                // PROMO: 獲取圖片 URL，並將其儲存在 ViewModel 中。
                val repository = viewModel.getApplication<MibeTraApp>().localDataStore
                // This reads the same state set above, and the cast there already rejected null.
                val promoInfo = viewModel.promoFlow.value!!
                val onImageUrl = PromoCallback(viewModel, 1)
                val onFailure = DatabaseQuery(4)
                val storageSource = repository.storageSource
                val path = "promoImages/" + promoInfo.imageName
                val task = (storageSource.rootReference as StorageReference).child(path).downloadUrl
                // On success the Uri goes through the kind 1 branch below, and a failure passes
                // its message to DatabaseQuery(4).
                task.addOnSuccessListener { onImageUrl(it) }
                    .addOnFailureListener { onFailure(it.message!!) }
            }

            else -> { // 其他: 處理 Promo 圖片 URL 資料流
                viewModel.imageUrl.value = value as Uri
            }
        }
    }
}
