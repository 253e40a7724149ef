/*
 * Converts the activity's photo file into a file Uri and emits it on uploadUriEvents.
 */
package app.billing

import android.net.Uri
import com.bravavex.mibetra.MainActivity

internal suspend fun uploadFileCoroutine(activity: MainActivity) {
    val uri = Uri.fromFile(activity.photoFile)
    activity.uploadUriEvents.emit(uri)
}
