package app.billing

import android.net.Uri
import com.bravavex.mibetra.MainActivity

/**
 * Emits the given Uri, which may be null, unchanged on uploadUriEvents.
 */
internal suspend fun uploadUriCoroutine(
    activity: MainActivity,
    uri: Uri?
) {
    activity.uploadUriEvents.emit(uri)
}
