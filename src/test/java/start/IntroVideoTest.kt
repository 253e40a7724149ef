/*
 * Checks that the intro screen picks its video from the device language. The test uploads a German
 * intro video to Firebase Storage, signs a user in and opens "intro_screen" with a German default
 * locale. The screen's view model must point at that video and be playing. An English locale has
 * no video, so a separate view model's load must end in its error state. The default locale is
 * saved at construction and restored after each test.
 */
package start

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.tasting5.IntroVideoViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class IntroVideoTest {
    private val locale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(locale)

    @Test
    fun theIntroScreenPlaysTheVideoOfTheDeviceLanguage() {
        // The German video is in Storage; a signed-in user on a German device opens the intro (the
        // first start signs out, so the user signs in after it).
        val activity = startApp().get()
        // An empty temporary file is uploaded as the German video; only its path is checked, so
        // its content does not matter.
        val video = File.createTempFile("intro", ".mp4")
        val upload = FirebaseStorage.getInstance().reference.child("videos/intro_video_de_1.mp4").putFile(Uri.fromFile(video))
        // Busy-waits until the upload completes, so the screen finds the video.
        while (!upload.isComplete) Thread.sleep(10)
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("intro@mibetra.test", "intro-pass")
        Locale.setDefault(Locale.GERMANY)

        val nav = activity.navController()
        nav.navigate("intro_screen")
        shadowOf(Looper.getMainLooper()).idle()

        // The view model scoped to the intro's back-stack entry, the same instance the screen
        // uses.
        val intro = ViewModelProvider(nav.currentBackStackEntry!!)[IntroVideoViewModel::class.java]
        // The part of the URL after "firebase-storage/" must be the storage path uploaded above.
        assertEquals("videos/intro_video_de_1.mp4", intro.videoUrl.value!!.path!!.substringAfter("firebase-storage/"))
        assertTrue(intro.isPlayingVideo.value)

        // No English video in Storage: the load ends in its error (the screen's spinner would
        // otherwise keep the looper busy, so the load runs on a view model of its own).
        Locale.setDefault(Locale.ENGLISH)
        val missing = IntroVideoViewModel(activity.application)
        // Loads the video with the English locale active; no such file was uploaded.
        missing.loadIntroVideo(1)
        shadowOf(Looper.getMainLooper()).idle()
        // The error flag must be set and the loading flag cleared once the failed load settles.
        assertTrue(missing.isVideoError.value && !missing.isVideoLoading.value)
    }
}
