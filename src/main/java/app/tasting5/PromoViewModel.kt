package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.billing.StateSyncCoroutine
import com.google.firebase.firestore.FirebaseFirestore
import app.promo.PromoInfo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Exposes read-only views for observers; only the mutable flows are written.
 */
class PromoViewModel(app: Application) : AndroidViewModel(app) {

    // PROMO: Promo 資訊和圖片 URL 的狀態管理
    val promo = MutableStateFlow<PromoInfo?>(null)  // Promo 資訊狀態，初始為 null
    val promoFlow = promo.asStateFlow()
    val imageUrl = MutableStateFlow<Uri?>(null)  // Promo 圖片 URL 狀態，初始為 null
    val imageUrlFlow = imageUrl.asStateFlow()

    // PROMO: 控制 Popup 顯示的狀態
    val showPromo = MutableStateFlow(false) // 初始為 false，表示不顯示
    val showPromoFlow = showPromo.asStateFlow()

    // PROMO: 控制計時任務的 Job 管理
    var imageJob: Job? = null  // 用來管理 Promo Popup 顯示的延遲任務

    init {
        // PROMO: 初始化 ViewModel
        setupPasswordRecoveryTask()
    }

    /**
     * PROMO: 這個函數會在初始化時執行，取得 Firebase 各服務的實例。
     */
    private fun setupPasswordRecoveryTask() {
        // Each getInstance result is discarded; the calls only obtain the Firebase instances up
        // front.
        FirebaseAuth.getInstance()
        FirebaseFirestore.getInstance()
        FirebaseStorage.getInstance().reference

        MutableStateFlow(-1)
        // The promo is asked for from the cloud as the model is built.
        viewModelScope.launch(block = StateSyncCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * PROMO: 隱藏 Promo Popup，並記錄顯示時間
     */
    fun markPromoShown() {
        // The timestamp stored under savedTime is what PromoCallback compares against maxAgeDays,
        // so both sides must use the same key.
        showPromo.value = false // 將顯示 Popup 的狀態設置為 false，即隱藏 Popup

        val preference = getApplication<MibeTraApp>().localDataStore.localStore
        val now = System.currentTimeMillis()
        val editor = preference.editor as SharedPreferences.Editor
        editor.putLong("savedTime", now)
        // apply writes to disk asynchronously, but the in-memory value is visible at once.
        editor.apply()
    }
}
