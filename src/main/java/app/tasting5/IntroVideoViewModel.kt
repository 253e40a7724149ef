/*
 * Resolves and requests a localized intro video. loadIntroVideo turns a version number and the
 * device language into a file name. When the app is signed in, it asks Firebase Storage for that
 * file's download URL under videos/ and hands the Uri to a ScreenActionHandler; on failure it
 * reports the message and raises the error flag. When signed out, it skips the lookup and marks
 * the video as playing. The flags and the Uri are exposed as read-only StateFlows.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.account.ui.ScreenActionHandler
import com.google.firebase.firestore.FirebaseFirestore
import app.tasting3.DatabaseQuery
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

class IntroVideoViewModel(application: Application) : AndroidViewModel(application) {
    val isPlayingVideo = MutableStateFlow(false)
    val isPlayingVideoState = isPlayingVideo.asStateFlow()
    val isVideoLoading = MutableStateFlow(false)
    val isVideoLoadingState = isVideoLoading.asStateFlow()
    val isVideoError = MutableStateFlow(false)
    val isVideoErrorState = isVideoError.asStateFlow()
    val videoUrl = MutableStateFlow<android.net.Uri?>(null)
    val videoUrlState = videoUrl.asStateFlow()

    fun loadIntroVideo(version: Int) {
        // The signed-out branch and a failed lookup clear this flag.
        isVideoLoading.value = true

        // Only the language code is used, so a regional locale such as Swiss German still yields
        // "de"; any language other than German or French falls back to English.
        val lang = Locale.getDefault().language

        // Versions 1 to 9 each have their own file, and any other number, including 0 or a
        // negative one, uses version 1; e.g. version 3 with "fr" gives intro_video_fr_3, requested
        // as videos/intro_video_fr_3.mp4.
        val videoFileName = when (version) {
            1 -> when (lang) {
                "de" -> "intro_video_de_1"
                "fr" -> "intro_video_fr_1"
                else -> "intro_video_en_1"
            }
            2 -> when (lang) {
                "de" -> "intro_video_de_2"
                "fr" -> "intro_video_fr_2"
                else -> "intro_video_en_2"
            }
            3 -> when (lang) {
                "de" -> "intro_video_de_3"
                "fr" -> "intro_video_fr_3"
                else -> "intro_video_en_3"
            }
            4 -> when (lang) {
                "de" -> "intro_video_de_4"
                "fr" -> "intro_video_fr_4"
                else -> "intro_video_en_4"
            }
            5 -> when (lang) {
                "de" -> "intro_video_de_5"
                "fr" -> "intro_video_fr_5"
                else -> "intro_video_en_5"
            }
            6 -> when (lang) {
                "de" -> "intro_video_de_6"
                "fr" -> "intro_video_fr_6"
                else -> "intro_video_en_6"
            }
            7 -> when (lang) {
                "de" -> "intro_video_de_7"
                "fr" -> "intro_video_fr_7"
                else -> "intro_video_en_7"
            }
            8 -> when (lang) {
                "de" -> "intro_video_de_8"
                "fr" -> "intro_video_fr_8"
                else -> "intro_video_en_8"
            }
            9 -> when (lang) {
                "de" -> "intro_video_de_9"
                "fr" -> "intro_video_fr_9"
                else -> "intro_video_en_9"
            }
            else -> when (lang) {
                "de" -> "intro_video_de_1"
                "fr" -> "intro_video_fr_1"
                else -> "intro_video_en_1"
            }
        }

        if (getApplication<MibeTraApp>().isSignedIn) {
            FirebaseAuth.getInstance()
            FirebaseFirestore.getInstance()
            val storageRef = com.google.firebase.storage.FirebaseStorage.getInstance().reference
            val onSuccess = ScreenActionHandler(this, 4)
            val onFailure = DatabaseQuery(26)

            val videoRef = storageRef.child("videos/$videoFileName.mp4")

            videoRef.downloadUrl
                .addOnSuccessListener { onSuccess(it) }
                .addOnFailureListener {
                    // A failure without a message is reported as the text "null".
                    onFailure(it.message.toString())
                    isVideoLoading.value = false
                    isVideoError.value = true
                }
        } else {
            isVideoLoading.value = false
            // No URL is set on this path, so videoUrl keeps whatever it held before.
            isPlayingVideo.value = true
        }
    }

}
