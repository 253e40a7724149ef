/*
 * Sends each value a flow emits to one of several screen and view-model actions, picked by the
 * integer kind given at construction. The target is cast to whatever type that kind expects. The
 * handler is a FlowCollector, so a caller builds one with a target and a kind, then passes it to
 * collect. Kinds cover an API 34 helper, navigation, quantity purchases, saving an email, loading
 * a picked image, turning layout sizes into Coil sizes, capturing a first value, and, for any kind
 * above 7, forwarding progress. A target of the wrong type for its kind throws ClassCastException
 * on the first emission.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasting.ui2

import com.bravavex.mibetra.MibeTraApp
import android.database.Cursor
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.geometry.Size
import app.account.ui.CheckoutAction
import app.navigation.AccountActions
import app.billing.CallbackAdapter
import app.firebase.FirebaseRepository
import app.progress.ProgressHolder
import app.tasting5.MainViewModel
import app.tasting5.ProductViewModel
import app.tasting5.TastingViewModel
import app.tasting5.TastingViewModel2
import app.ui.screens.AuthStateHandler
import coil.size.Dimension
import coil.size.Size as CoilSize
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class ScreenActionHandler(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val holder = target as ScreenHolder
                // Only devices at API level 34 or later start the helper. On older devices the
                // emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Helper.start(holder.manager(), holder.view as View)
                }
            }
            // The emitted value is ignored, so every emission navigates to the settings
            // destination.
            1 -> AccountActions.navigateTo(target as AccountActions, "settings")
            2 -> {
                val products = (value as Number).toInt()
                val context = target as ProductViewModel
                // The emitted count is multiplied by the pack size that messageState names, so 3
                // with "participants_100" calls changeQuantity(300). A message matching none of
                // the three strings does nothing. Zero or a negative count clears addingState
                // instead.
                if (products > 0) {
                    if (context.messageState.value == "participants_10") {
                        context.changeQuantity(10 * products)
                    }
                    if (context.messageState.value == "participants_100") {
                        context.changeQuantity(100 * products)
                    }
                    if (context.messageState.value == "participants_1000") {
                        context.changeQuantity(1000 * products)
                    }
                } else {
                    context.addingState.value = false
                }
            }
            3 -> {
                val quantity = (value as Number).toInt()
                val context = target as TastingViewModel2
                // Works like kind 2 on the other view model: 2 with "participants_1000" calls
                // startBackup(2000), and a non-positive quantity clears isUploading.
                if (quantity > 0) {
                    if (context.filter.value == "participants_10") {
                        context.startBackup(10 * quantity)
                    }
                    if (context.filter.value == "participants_100") {
                        context.startBackup(100 * quantity)
                    }
                    if (context.filter.value == "participants_1000") {
                        context.startBackup(1000 * quantity)
                    }
                } else {
                    context.isUploading.value = false
                }
            }
            4 -> {
                val email = value as String?
                val context = target as MainViewModel
                // Loading is hidden before any branch runs, so every outcome ends the spinner, a
                // null email included.
                context.setShowLoading(false)
                if (email != null) {
                    // For a logged-in user the new email is set on the repository's user object
                    // and saved, with handler kinds 9 and 10 for the two outcomes. Otherwise only
                    // hasItems is raised.
                    if (context.getApplication<MibeTraApp>().isLoggedIn()) {
                        val repository = context.getApplication<MibeTraApp>().tastingRepository()
                        val successHandler = AuthStateHandler(context, 9)
                        val failureHandler = AuthStateHandler(context, 10)
                        val user = repository.getUser()
                        user.email = email
                        FirebaseRepository(1).saveUser(user, CheckoutAction(repository, user, successHandler, email, 3), failureHandler)
                    } else {
                        context.hasItems.value = true
                    }
                } else {
                    // A null email marks isDeleted instead.
                    context.isDeleted.value = true
                }
            }
            5 -> {
                val uri = value as Uri?
                val context = target as TastingViewModel
                if (uri != null) {
                    var bitmap: Bitmap? = MediaStore.Images.Media.getBitmap(context.getApplication<MibeTraApp>().contentResolver, uri)
                    val projection = arrayOf("orientation")
                    // The orientation column is queried for every URI but read only for content
                    // URIs. The cursor is closed after both branches.
                    val cursor: Cursor? = context.getApplication<MibeTraApp>().contentResolver.query(uri, projection, null as String?, null, null as String?)
                    if (uri.scheme == "content") {
                        if (cursor != null && cursor.moveToFirst()) {
                            val orientation: Float = cursor.getFloat(0)
                            bitmap = TastingViewModel.rotateBitmap(bitmap!!, orientation)
                        }
                    } else {
                        // Non-content URIs are treated as file paths, and their EXIF orientation
                        // decides the rotation: 3 gives 180 degrees, 6 gives 90, 8 gives 270. The
                        // default 1, or any other value, leaves the bitmap as loaded.
                        val path: String = uri.path!!
                        val exif = ExifInterface(path)
                        when (exif.getAttributeInt("Orientation", 1)) {
                            3 -> bitmap = TastingViewModel.rotateBitmap(bitmap!!, 180.0f)
                            6 -> bitmap = TastingViewModel.rotateBitmap(bitmap!!, 90.0f)
                            8 -> bitmap = TastingViewModel.rotateBitmap(bitmap!!, 270.0f)
                        }
                    }
                    cursor?.close()
                    if (bitmap != null) {
                        context.refreshState.value = bitmap
                        context.selectedState.value = uri
                        context.getApplication<MibeTraApp>().imageStorage()
                        // The copy is read back from refreshState, so the file holds the rotated
                        // bitmap just stored there.
                        val image = context.refreshState.value as Bitmap
                        // Stores a compressed copy under Pictures/MibeTra
                        var fileName: String?
                        try {
                            // A random UUID keeps file names apart. mkdir does nothing when the
                            // folder already exists, and JPEG quality 20 gives small files at the
                            // cost of detail.
                            fileName = "IMG" + UUID.randomUUID() + ".jpg"
                            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/MibeTra")
                            directory.mkdir()
                            FileOutputStream(File(directory, fileName)).use { outputStream ->
                                image.compress(Bitmap.CompressFormat.JPEG, 20, outputStream)
                                outputStream.flush()
                            }
                        } catch (throwable: java.lang.Exception) {
                            throwable.printStackTrace()
                            // Any exception while writing leaves fileName null. In that case
                            // inputState keeps its old value, while the three flags below are
                            // still set.
                            fileName = null
                        }

                        if (fileName != null) {
                            context.inputState.value = fileName
                        }

                        context.loadingState.value = true
                        context.visibleState.value = true
                        context.pendingState.value = false
                    }
                }
            }
            6 -> {
                val size = value as Size
                val collector = target as FlowCollector<Any?>
                val imageSize: CoilSize?
                if (size == Size.Unspecified) {
                    imageSize = CoilSize.ORIGINAL
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    val width = size.width
                    val widthDimension: Dimension = if (width.isFinite()) {
                        Dimension.Pixels(size.width.roundToInt())
                    } else {
                        Dimension.Undefined
                    }
                    val height = size.height
                    val heightDimension: Dimension = if (height.isFinite()) {
                        Dimension.Pixels(size.height.roundToInt())
                    } else {
                        Dimension.Undefined
                    }
                    imageSize = CoilSize(widthDimension, heightDimension)
                } else {
                    imageSize = null
                }

                if (imageSize != null) {
                    collector.emit(imageSize)
                }
            }
            7 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            else -> {
                // Treats the value as a number and pushes it as a float into the holder's progress
                // state.
                val progress = (value as Number).toFloat()
                val context = target as ProgressHolder
                context.progressState.update(progress)
            }
        }
    }
}
