/*
 * Runs the app's single activity: at creation it builds the Play Billing client, records first
 * launch and launch count in shared preferences, signs out on the first launch, starts the billing
 * connection and shows the Compose screen. Picture uploads come in two ways: a picked image, whose
 * URI comes back in the result intent, and a camera capture written to photoFile, each handed to
 * an upload coroutine when the result is OK. Coroutines started here run on the main dispatcher
 * under the activity's own Job. Price texts and event flows are held as fields so other code
 * holding the activity can read or emit them.
 */
package com.bravavex.mibetra

import android.provider.MediaStore
import android.content.pm.PackageManager
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.billing.BillingAndSignInHandler
import app.billing.ScreenContent
import app.billing.uploadFileCoroutine
import app.billing.uploadUriCoroutine
import app.connection.ResultHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity(), CoroutineScope {
    lateinit var billingClient: BillingClient
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Assigned this in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var activity: MainActivity
    /**
     * Set only by launchCamera, so it stays null until a capture has been started.
     */
    var photoFile: File? = null

    /**
     * Parent job of every coroutine this activity launches.
     */
    val scope: CompletableJob = Job()

    // Главный диспетчер вместе с заданием активности.
    override val coroutineContext: CoroutineContext get() {
        val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
        val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
        // Each access builds a fresh context, but all share the same Job, so launch always runs on
        // the main thread under it.
        return mainDispatcher.plus(scope)
    }

    /**
     * With no replay or buffer, an emit waits until current collectors take the value, and a value
     * emitted with no collector is dropped.
     */
    val purchaseEvents: MutableSharedFlow<Any?> = MutableSharedFlow()
    val billingEvents: MutableSharedFlow<Any?> = MutableSharedFlow()

    /**
     * Each price is text in a mutable flow with a read-only StateFlow view for collectors; all
     * start as empty strings.
     */
    val participants10Price: MutableStateFlow<String> = MutableStateFlow("")
    val participants10PriceState: StateFlow<String> = participants10Price.asStateFlow()

    val participants100Price: MutableStateFlow<String> = MutableStateFlow("")
    val participants100PriceState: StateFlow<String> = participants100Price.asStateFlow()

    val participants1000Price: MutableStateFlow<String> = MutableStateFlow("")
    val participants1000PriceState: StateFlow<String> = participants1000Price.asStateFlow()

    val accessProPrice: MutableStateFlow<String> = MutableStateFlow("")
    val accessProPriceState: StateFlow<String> = accessProPrice.asStateFlow()

    val accessProStandardPrice: MutableStateFlow<String> = MutableStateFlow("")
    val accessProStandardPriceState: StateFlow<String> = accessProStandardPrice.asStateFlow()

    val uploadUriEvents: MutableSharedFlow<Uri?> = MutableSharedFlow()

    /**
     * The permission codes are matched in onRequestPermissionsResult, the pick and photo codes in
     * onActivityResult.
     */
    val REQUEST_STORAGE_PERMISSION: Int = 100
    val REQUEST_CAMERA_PERMISSION: Int = 200
    val REQUEST_PICK_IMAGE: Int = 300
    val REQUEST_TAKE_PHOTO: Int = 400

    /**
     * A separate handler instance from those given to the billing client and the sign-in launcher,
     * since each call constructs a new one.
     */
    val purchaseListener: BillingAndSignInHandler = BillingAndSignInHandler(this)

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BillingAndSignInHandler(this),
    )

    fun launchCamera() {
        // May be null when external storage is unavailable; createTempFile then falls back to the
        // default temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Each capture gets a new unique name such as temp<random>.jpg and replaces the previous
        // photoFile.
        photoFile = File.createTempFile("temp", ".jpg", storageDir)
        val file = photoFile!!
        // URI файла через FileProvider: выбирается самый длинный подходящий корень.
        val photoURI: Uri = FileProvider.getUriForFile(this, "com.bravavex.mibetra.fileprovider", file)
        // EXTRA_OUTPUT is the capture output extra, so the camera writes the full image to photoFile
        // and may return no data, which is why the photo branch ignores data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        // The result comes back in onActivityResult under REQUEST_TAKE_PHOTO.
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO)
    }

    /**
     * Results are matched by request code and only acted on when OK, so a cancelled pick or
     * capture does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked image arrives only through data, so data must not be null.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The intent's URI may still be null here and is passed on unchanged.
            val uri = data.data
            // this@MainActivity is needed because inside launch this is the coroutine scope.
            launch { uploadUriCoroutine(this@MainActivity, uri) }
        }
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The upload gets only the activity, not the intent.
            launch { uploadFileCoroutine(this@MainActivity) }
        }
    }


    /**
     * The billing client and activity must be set before the connection starts and the screen is
     * shown, since both receive this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Purchase updates go to a new BillingAndSignInHandler, and pending purchases are allowed
        // for one-time products.
        val client: BillingClient = BillingClient.newBuilder(this)
            .setListener(BillingAndSignInHandler(this))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        activity = this

        val sharedPreferences = getSharedPreferences("MibeTra", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Defaults to true only when the key is missing and is then stored as false, so it is true
        // on the first launch after install or data clearing.
        val firstOpen = sharedPreferences.getBoolean("firstOpen", true)
        editor.putBoolean("firstOpen", false)
        editor.apply()

        // A missing counter reads 0 and is stored as 1; a stored 4 becomes 5.
        val startCounter = sharedPreferences.getInt("startCounter", 0)
        editor.putInt("startCounter", startCounter + 1)
        editor.apply()

        // On the first launch any Firebase user already present is signed out, so the app starts
        // with no current user.
        if (firstOpen) {
            auth.signOut()
        }

        // The connection is made asynchronously; its setup result goes to a ResultHolder built
        // with this activity.
        billingClient.startConnection(ResultHolder(this))

        // Показывает Compose-содержимое, переиспользуя уже установленный ComposeView.
        val content = composableLambdaInstance(1437320980, true, ScreenContent(this@MainActivity, firstOpen))
        // The screen is built from ScreenContent, which receives the activity and firstOpen.
        setContent { content(currentComposer, 0) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // A granted storage permission triggers nothing further here.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
