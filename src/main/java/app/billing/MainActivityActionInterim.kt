package app.billing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callbacks.BillingRequestConfig
import com.bravavex.mibetra.MainActivity
import com.bravavex.mibetra.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth

// INTERIM: MainActivity's five actions (cases 0-4) of MainActivityAction.kt, which stays out of the
// build until the view models of its other cases compile. The issue that brings MainActivityAction.kt
// in deletes this file.
class MainActivityAction(private val caseInt: Int, private val receiver: Any) : () -> Unit {

    /** A reference to one of MainActivity's actions (cases 0-4), as ContentBuilder remembers it. */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, caseInt: Int) :
        this(caseInt, receiver)

    override fun invoke() {
        when (caseInt) {

            0 -> {
                val activity = receiver as MainActivity
                // auth is set before the sign-in intent launches, so it is ready when the result
                // comes back.
                activity.auth = FirebaseAuth.getInstance()

                // Configure Google Sign-In
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()

                val signInClient = GoogleSignIn.getClient(activity, gso)
                val signInIntent = signInClient.signInIntent
                // The sign-in result is delivered to pickImageLauncher's callback.
                activity.pickImageLauncher.launch(signInIntent)
            }

            1 -> {
                val activity = receiver as MainActivity
                // The camera starts only once permission is held; otherwise the grant result comes
                // back under REQUEST_CAMERA_PERMISSION.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), activity.REQUEST_CAMERA_PERMISSION)
                } else {
                    activity.launchCamera()
                }
            }

            2 -> {
                val activity = receiver as MainActivity
                val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // The picked image arrives in onActivityResult under REQUEST_PICK_IMAGE.
                activity.startActivityForResult(gallery, activity.REQUEST_PICK_IMAGE)
            }

            3 -> {
                val activity = receiver as MainActivity
                // The permission is requested only on API 28 and below; newer versions and
                // already-granted cases do nothing here.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity.REQUEST_STORAGE_PERMISSION)
                    }
                }
            }

            4 -> {
                val activity = receiver as MainActivity
                activity.billingClient.startConnection(BillingRequestConfig(activity, 17))
            }

        }
    }
}
