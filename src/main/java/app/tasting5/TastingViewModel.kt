/*
 * Keeps the state of one tasting under edit. Construction reloads the newest entry of the
 * current-tasting table and decides whether to show a tip. loadTasting copies name, producer and
 * region into title, subtitle and description; when an image is present, it sets isFavorite and
 * resolves the image URL. cameraChannel and galleryChannel carry the permission requests emitted
 * by the extension functions.
 */
package app.tasting5

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.account.ui.FieldSetterLambda
import app.support3.AppSupport
import app.tasting3.DatabaseQuery
import app.tasting4.Tasting
import app.tasting4.TastingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TastingViewModel(application: Application) : AndroidViewModel(application) {
    val tastingState = MutableStateFlow(Tasting())
    private val quantityState = MutableStateFlow(1)
    val quantity = quantityState.asStateFlow()
    val titleState = MutableStateFlow("")
    val title = titleState.asStateFlow()
    val subtitleState = MutableStateFlow("")
    val subtitle = subtitleState.asStateFlow()
    val descriptionState = MutableStateFlow("")
    val description = descriptionState.asStateFlow()
    val inputState = MutableStateFlow("")
    val loadingState = MutableStateFlow(false)
    private val favoriteState = MutableStateFlow(false)
    val isFavorite = favoriteState.asStateFlow()
    val selectedState = MutableStateFlow<Any?>(null)
    val selected = selectedState.asStateFlow()
    val refreshState = MutableStateFlow(Any())
    val showDialogState = MutableStateFlow(false)
    val showDialog = showDialogState.asStateFlow()
    val pendingState = MutableStateFlow(false)
    val pending = pendingState.asStateFlow()
    private val busyState = MutableStateFlow(false)
    val checkedState = MutableStateFlow(false)
    val checked = checkedState.asStateFlow()
    val visibleState = MutableStateFlow(false)
    val visible = visibleState.asStateFlow()
    private val tipState = MutableStateFlow(false)
    val tipShown = tipState.asStateFlow()
    val resetState = MutableStateFlow(false)
    val reset = resetState.asStateFlow()
    /**
     * Same flow object as tastingState, so writes through either are seen by both.
     */
    val tasting = tastingState
    /**
     * Same flow as inputState, not a separate copy.
     */
    val imageState = inputState
    val imageUriState = MutableStateFlow<Uri?>(null)
    val saveCount = MutableStateFlow(0)

    private val tastingDao = AppSupport.getDatabase(application).tastingDao()
    val currentTastingDao = AppSupport.getDatabase(application).currentTastingDao()

    val cameraChannel = MutableSharedFlow<String>()
    val galleryChannel = MutableSharedFlow<String>()

    init {
        val sp = getApplication<TastingApplication>().getSharedPreferences("MibeTra", android.content.Context.MODE_PRIVATE)
        sp.edit()
        var favorites = currentTastingDao.queryAll()
        // Only the last row from queryAll is loaded, and an empty table loads nothing. Both DAO
        // reads block the thread building the view model.
        if (favorites.isNotEmpty()) loadTasting(favorites[favorites.lastIndex]!!.tastingID)
        var startCounter = sp.getInt("startCounter", 0)
        val tip = sp.getBoolean("tip6", true)
        // The tip shows only if tip6 is absent or true and startCounter is above 1: a counter of 2
        // shows it, 1 does not.
        tipState.value = tip && startCounter > 1
    }

    fun resetFlags() {
        pendingState.value = false
        busyState.value = false
        resetState.value = false
    }

    fun loadTasting(tastingID: String) {
        tastingState.value = tastingDao.getTasting(tastingID)
        titleState.value = tastingState.value.wineName
        subtitleState.value = tastingState.value.wineProducer
        descriptionState.value = tastingState.value.wineRegion
        var image = tastingState.value.image
        if (image != null) {
            favoriteState.value = true
            // On success the URL goes to FieldSetterLambda kind 3; on failure the error's text
            // goes to DatabaseQuery 27.
            TastingManager.getImageUrl(image, { FieldSetterLambda(this, 3)(it) }, { DatabaseQuery(27)(it.toString()) })
        }
    }

    fun closeDialog() {
        showDialogState.value = false
    }

    companion object {
        fun rotateBitmap(bitmap: Bitmap, rotation: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(rotation)
            // Filtering is on, and a quarter turn swaps the sides: a 400x300 bitmap rotated by 90
            // comes back 300x400.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
