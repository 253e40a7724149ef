package com.bravavex.mibetra

import C1.g
import E2.a_2
import H1.O_2
import U.d_2
import V8.i_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.M_2
import app.billing.BillingAndSignInHandler
import app.billing.ScreenContent
import app.billing.UploadFileCoroutine
import app.billing.UploadUriCoroutine
import app.connection.ResultHolder
import app.tasting.ui.ResultCallback
import c.k_2
import com.google.firebase.auth.FirebaseAuth
import f.h_2
import java.io.File
import java.io.IOException
import k1.c_2
import p9.D_2
import p9.F_2
import p9.k0_2
import s9.A_2
import s9.B_2
import s9.L_2
import s9.w_2
import w9.e
import y0.i0_2

class MainActivity : k_2(), D_2 {
    lateinit var billingClient: a_2
    var auth: FirebaseAuth = FirebaseAuth.getInstance()
    lateinit var activity: MainActivity
    var photoFile: File? = null

    val scope: k0_2 = k0_2(null)

    // Главный диспетчер вместе с заданием активности.
    override fun h(): i_2 {
        val defaultDispatcher: e = p9.O_2.a
        val mainDispatcher: q9.d_2 = u9.m_2.a
        return a.a_2.A(mainDispatcher, scope)
    }

    val purchaseEvents: A_2<Any?> = B_2.b(7, null)
    val billingEvents: A_2<Any?> = B_2.b(7, null)

    val barcodeText: L_2<String> = B_2.c("")
    val barcodeTextState: w_2<String> = w_2(barcodeText)

    val nameText: L_2<String> = B_2.c("")
    val nameTextState: w_2<String> = w_2(nameText)

    val noteText: L_2<String> = B_2.c("")
    val noteTextState: w_2<String> = w_2(noteText)

    val tagText: L_2<String> = B_2.c("")
    val tagTextState: w_2<String> = w_2(tagText)

    val locationText: L_2<String> = B_2.c("")
    val locationTextState: w_2<String> = w_2(locationText)

    val cameraEvents: A_2<Function0<Unit>?> = B_2.b(7, null)

    init {
        M.b_2.r(false)
    }

    val REQUEST_STORAGE_PERMISSION: Int = 100
    val REQUEST_CAMERA_PERMISSION: Int = 200
    val REQUEST_PICK_IMAGE: Int = 300
    val REQUEST_TAKE_PHOTO: Int = 400

    val purchaseListener: BillingAndSignInHandler = BillingAndSignInHandler(this)

    val pickImageLauncher: h_2<String> = l(
        O_2(2),
        BillingAndSignInHandler(this),
    )
    val permissionLauncher: h_2<String> = l(
        O_2(2),
        ResultCallback(5)
    )

    fun launchCamera() {
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
        // A new file on every call; photoFile keeps the latest one for the capture result. A null
        // storageDir makes createTempFile use the system temp directory.
        photoFile = File.createTempFile("temp", ".jpg", storageDir)
        val file = photoFile!!
        // URI файла через FileProvider: выбирается самый длинный подходящий корень.
        val pathStrategy: c_2 = FileProvider.c(this, "com.bravavex.mibetra.fileprovider")
        // The canonical path resolves links, so the prefix test runs against the file's real
        // location.
        val canonicalPath: String = try {
            file.canonicalPath
        } catch (ex: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $file")
        }
        var mostSpecific: Map.Entry<String, File>? = null
        for (root in pathStrategy.b.entries) {
            val rootPath = root.value.path
            // The appended "/" stops root "/a/b" from matching "/a/bc/x.jpg"; when roots nest, the
            // longest one wins.
            if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(rootPath) + "/") &&
                (mostSpecific == null || rootPath.length > mostSpecific.value.path.length)
            ) {
                mostSpecific = root
            }
        }
        if (mostSpecific == null) {
            throw IllegalArgumentException(
                com.google.android.gms.internal.auth.a_2.k("Failed to find configured root that contains ", canonicalPath)
            )
        }
        val rootPath = mostSpecific.value.path
        // With root "/data/files" and path "/data/files/Pictures/temp1.jpg", this gives
        // "Pictures/temp1.jpg" whether or not the root ends in "/".
        val relativePath = if (rootPath.endsWith("/")) {
            canonicalPath.substring(rootPath.length)
        } else {
            canonicalPath.substring(rootPath.length + 1)
        }
        val encodedPath = Uri.encode(mostSpecific.key) + "/" + Uri.encode(relativePath, "/")
        val photoURI: Uri = Uri.Builder().scheme("content").authority(pathStrategy.a).encodedPath(encodedPath).build()
        // "output" is the capture output extra, so the camera writes the full image to photoFile
        // and may return no data, which is why the photo branch ignores data.
        cameraIntent.putExtra("output", photoURI)
        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 300 is REQUEST_PICK_IMAGE and -1 is Activity.RESULT_OK; a picked image arrives only
        // through data, so data must not be null.
        if (requestCode == 300 && resultCode == -1 && data != null) {
            val uri = data.data
            F_2.x(this, null, UploadUriCoroutine(this, uri, null), 3)
        }
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == -1) {
            F_2.x(this, null, UploadFileCoroutine(this, null), 3)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        J6.a_2.a()

        val builder = g(this)
        builder.c = BillingAndSignInHandler(this)
        builder.a = t8.c_2(18)
        // Building fails fast with IllegalArgumentException rather than creating a client without
        // a listener or pending-purchase support.
        if (builder.c == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client: a_2 = if (builder.c != null) {
            if (builder.a()) E2.w_2(builder.a, this, builder.c) else a_2(builder.a, this, builder.c)
        } else {
            if (builder.a()) E2.w_2(builder.a, this) else a_2(builder.a, this)
        }
        billingClient = client
        activity = this

        val sharedPreferences = getSharedPreferences("MibeTra", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Read before false is written, so only the very first launch sees true.
        val firstOpen = sharedPreferences.getBoolean("firstOpen", true)
        editor.putBoolean("firstOpen", false)
        editor.apply()

        // Counts onCreate calls, which also includes activity recreation such as rotation. apply()
        // writes asynchronously.
        val startCounter = sharedPreferences.getInt("startCounter", 0)
        editor.putInt("startCounter", startCounter + 1)
        editor.apply()

        if (firstOpen) {
            auth.signOut()
        }

        billingClient.f(ResultHolder(this))

        // Показывает Compose-содержимое, переиспользуя уже установленный ComposeView.
        val content = d_2(1437320980, ScreenContent(this@MainActivity, firstOpen), true)
        val defaultLayoutParams: ViewGroup.LayoutParams = d.b_2.a
        val existing = (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .getChildAt(0) as? i0_2
        // If the content view already holds an i0_2, it is reused and the owner setup below is
        // skipped.
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
            return
        }
        val composeView = i0_2(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        val decorView = window.decorView
        // Each setter runs only when its getter returns null, so values already on the decor view
        // are kept.
        if (M_2.g(decorView) == null) {
            M_2.m(decorView, this)
        }
        if (M_2.h(decorView) == null) {
            M_2.n(decorView, this)
        }
        if (U5.b_2.m(decorView) == null) {
            U5.b_2.y(decorView, this)
        }
        setContentView(composeView, defaultLayoutParams)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An interrupted request returns empty results; 0 means granted.
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                Toast.makeText(this, "Permission Denied", 0).show()
            } else if (k1.b_2.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                launchCamera()
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                Toast.makeText(this, "Permission Denied", 0).show()
            }
        }
    }
}
