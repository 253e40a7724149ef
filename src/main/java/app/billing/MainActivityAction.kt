/*
 * Turns an integer case into one UI, account or data action and runs it when the object is invoked
 * as a no-argument function. Cases 0 to 4 work on a MainActivity: Google sign-in, the camera
 * permission or launch, picking from the gallery, the storage permission on older Android, and the
 * billing connection. Cases 5 to 25 set or clear state holders on several view models, and case 7
 * also writes a field to Firestore. Case 26 and every unmatched value call goBackTo on a
 * MibeTraViewModel. Each branch casts the receiver with as, so a receiver of the wrong type for
 * its case throws ClassCastException.
 */
package app.billing

import com.bravavex.mibetra.MibeTraApp
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.account.ui.TastingLambda
import app.callbacks.BillingRequestConfig
import app.tasting4.Tasting
import app.tasting4.TaskRunnerWithLambda
import app.billing.CallbackAdapter
import app.billing.SuccessDispatcher
import app.tasting5.AccountViewModel
import app.tasting5.IntroVideoViewModel
import app.tasting5.ProViewModel
import app.tasting5.ProductViewModel
import app.tasting5.TastingListViewModel
import app.tasting5.TastingViewModel2
import app.tasting5.MibeTraViewModel
import com.bravavex.mibetra.MainActivity
import com.bravavex.mibetra.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage

// Runs the action selected by caseInt on the receiver it was created for.
class MainActivityAction(private val caseInt: Int, private val receiver: Any) : () -> Unit {

    /** A reference to one of MainActivity's actions (cases 0-4), as ContentBuilder remembers it. */
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, caseInt: Int) :
        this(caseInt, receiver)

    /**
     * Only cases 7, 8 and 9 cast to ProductViewModel, so the caseInt passed here has to be one of
     * those.
     */
    constructor(viewModel: ProductViewModel, caseInt: Int) : this(caseInt, viewModel)

    /**
     * Fixes the case at 11, which clears verifiedState.
     */
    constructor(viewModel: AccountViewModel) : this(11, viewModel)

    /**
     * Only cases 26 to 28 and the else branch cast to MibeTraViewModel, so caseInt has to be one
     * of those or lie outside 0 to 28.
     */
    constructor(viewModel: MibeTraViewModel, caseInt: Int) : this(caseInt, viewModel)

    override fun invoke() {

        // Values above 28, and negative ones, fall through to the else branch and need a
        // MibeTraViewModel receiver.
        when (caseInt) {

            // Stores the FirebaseAuth instance on the activity before sign-in starts. The options
            // request an ID token for the app's web client ID and the user's email.
            0 -> {
                val activity = receiver as MainActivity
                activity.auth = FirebaseAuth.getInstance()

                // Configure Google Sign-In
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()

                val signInClient = GoogleSignIn.getClient(activity, gso)
                val signInIntent = signInClient.signInIntent
                // The sign-in result is delivered to signInLauncher's callback.
                activity.signInLauncher.launch(signInIntent)
            }

            1 -> {
                val activity = receiver as MainActivity
                // The camera is launched only when the permission is already granted. Otherwise
                // the answer arrives in the activity's permission callback, tagged with
                // REQUEST_CAMERA_PERMISSION.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), activity.REQUEST_CAMERA_PERMISSION)
                } else {
                    activity.launchCamera()
                }
            }

            2 -> {
                val activity = receiver as MainActivity
                // The picked image comes back through the activity's result callback, tagged with
                // REQUEST_PICK_IMAGE.
                val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.startActivityForResult(gallery, activity.REQUEST_PICK_IMAGE)
            }

            3 -> {
                val activity = receiver as MainActivity
                // The permission is requested only on API 28 and below. On newer versions, or when
                // it is already granted, this case does nothing.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity.REQUEST_STORAGE_PERMISSION)
                    }
                }
            }

            4 -> {
                val activity = receiver as MainActivity
                // The BillingRequestConfig built from the activity is passed as the listener for
                // the connection outcome.
                activity.billingClient.startConnection(BillingRequestConfig(activity, 17))
            }

            // ViewModels
            5 -> {
                // Cases 5 and 6 are identical: both clear the premium and pro flags.
                val viewModel = receiver as ProViewModel
                viewModel.premiumState.value = false
                viewModel.proState.value = false
            }

            6 -> {
                val viewModel = receiver as ProViewModel
                viewModel.premiumState.value = false
                viewModel.proState.value = false
            }

            7 -> {
                val viewModel = receiver as ProductViewModel
                // busyState is cleared whether or not the device is connected. When offline,
                // errorState is set instead and nothing is written.
                viewModel.busyState.value = false
                if (viewModel.getApplication<MibeTraApp>().isConnected()) {
                    viewModel.addingState.value = true
                    viewModel.getApplication<MibeTraApp>().tastingRepository()
                    // productState must hold a Tasting, imageUrlState must be non-null and a user
                    // must be signed in; otherwise the cast or a !! throws.
                    val tastingId = (viewModel.productState.value as Tasting).tastingId
                    val pseudo = viewModel.imageUrlState.value!!
                    // The success listener nests TastingLambda(viewModel, 7) inside
                    // TaskRunnerWithLambda, CallbackAdapter and SuccessDispatcher, in that order
                    // outward.
                    val onSaved = TastingLambda(viewModel, 7)
                    val auth = FirebaseAuth.getInstance()
                    val db = FirebaseFirestore.getInstance()
                    val storage = FirebaseStorage.getInstance().reference
                    val onSuccess = TaskRunnerWithLambda(onSaved, 4)
                    val data = hashMapOf("WinePseudo" to pseudo)
                    // The document ID is the user's uid joined directly to tastingId, so uid "abc"
                    // with tastingId 42 gives document "abc42".
                    val database = db.collection("Tasting").document(auth.currentUser!!.uid + tastingId)
                    // With merge, only WinePseudo is written; the document's other fields are
                    // kept, and the document is created if it is absent.
                    database.set(data, SetOptions.merge())
                        .addOnSuccessListener(SuccessDispatcher(CallbackAdapter(onSuccess, 3), 4))
                } else {
                    viewModel.errorState.value = true
                }
            }

            8 -> {
                val viewModel = receiver as ProductViewModel
                viewModel.successState.value = false
            }

            9 -> {
                val viewModel = receiver as ProductViewModel
                viewModel.errorState.value = false
            }

            10 -> {
                val viewModel = receiver as AccountViewModel
                // Cases 10 and 11 do the same thing; 11 is the case the AccountViewModel-only
                // constructor selects.
                viewModel.verifiedState.value = false
            }

            11 -> {
                val viewModel = receiver as AccountViewModel
                viewModel.verifiedState.value = false
            }

            12 -> {
                val viewModel = receiver as TastingListViewModel
                viewModel.isFilteringState.value = false
                viewModel.showDetailState.value = false
            }

            // Cases 13, 14, 15, 18, 20, 21, 23 and 25 all just call resetDialogs on a
            // TastingViewModel2.
            13 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            14 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            15 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            // Case 16 marks a delete as in progress, and case 17 clears that mark.
            16 -> {
                val viewModel = receiver as TastingViewModel2
                viewModel.isDeletingState.value = true
            }

            17 -> {
                val viewModel = receiver as TastingViewModel2
                viewModel.isDeletingState.value = false
            }

            18 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            19 -> {
                val viewModel = receiver as TastingViewModel2
                viewModel.showExport.value = true
            }

            20 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            21 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            22 -> {
                val viewModel = receiver as TastingViewModel2

                // Flips isBusy, which throws if its value is null. From false it becomes true and
                // the uploading message is shown; from true it becomes false and the message is
                // set to an empty string.
                viewModel.isBusy.value = !viewModel.isBusy.value!!

                if (viewModel.isBusy.value!!) {
                    viewModel.message.value = viewModel.getApplication<MibeTraApp>().getString(R.string.tasting_busy_uploading)
                } else {
                    viewModel.message.value = ""
                }
            }

            23 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            24 -> {
                // Case 24 clears both the video error flag and the playing flag.
                val viewModel = receiver as IntroVideoViewModel
                viewModel.isVideoError.value = false
                viewModel.isPlayingVideo.value = false
            }

            25 -> {
                (receiver as TastingViewModel2).resetDialogs()
            }

            // Cases 26 and 27 go back to "40-20-__". Case 28 and the else branch go back to
            // "40-20-10-__".
            26 -> {
                (receiver as MibeTraViewModel).goBackTo("40-20-__")
            }

            27 -> {
                (receiver as MibeTraViewModel).goBackTo("40-20-__")
            }

            28 -> {
                (receiver as MibeTraViewModel).goBackTo("40-20-10-__")
            }

            else -> {
                (receiver as MibeTraViewModel).goBackTo("40-20-10-__")
            }
        }
    }
}
