/*
 * Each call asks Firebase Storage for one image's download URL and reports only through the
 * callbacks, caching nothing; the listeners fire when the task ends, on the main thread by
 * default.
 */
package app.account.ui

import app.firebase.ErrorMessageHandler
import app.firebase.FirestoreResultHandler
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.storage.FirebaseStorage

/**
 * Tasting pictures in storage (images/<name>): the download URL goes to onLoaded through
 * FirestoreResultHandler kind 0, a failure's message to onFailed.
 */
class ImageDownloader {
    fun download(image: String, onLoaded: (Any?) -> Any?, onFailed: (String) -> Any?) {
        val handler = FirestoreResultHandler(onLoaded, 0)
        // The name is appended to images/ as given, so a name holding slashes reaches a deeper
        // path.
        FirebaseStorage.getInstance().reference.child("images/$image").downloadUrl
            .addOnSuccessListener { handler(it) }
            .addOnFailureListener(ErrorMessageHandler(onFailed, 0))
    }
}

/** The picture downloader ScreenActionHandler kind 5 asks the app for. */
internal fun MibeTraApp.imageDownloader() = ImageDownloader()
