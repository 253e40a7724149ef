/*
 * Starts the whole app under Robolectric and reaches into it for tests. startApp and startToSheet
 * launch MainActivity as the launcher does and step through onboarding. openMenuEntry, goOnline
 * and idleUntil drive the UI, the network and the looper. navController and textsOnScreen find the
 * NavHost controller and the visible texts through reflection and the view tree. closeApp and
 * componentActivityRule set up and tear down the state that tests share: the signed-in user, the
 * database instance and the ComponentActivity registration.
 */
package start

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.bravavex.mibetra.MainActivity
import com.bravavex.mibetra.data.MibeTraDatabase
import com.google.firebase.auth.FirebaseAuth
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * Starts the app as its launcher icon does: the launcher intent, MibeTraApp, then MainActivity
 * through onCreate/onStart/onResume, with the main looper run until idle.
 */
fun startApp(): ActivityController<MainActivity> {
    // A new process has no view-model factory yet: the one lifecycle keeps in a static holds the
    // Application of the test that made it, and its AndroidViewModels would reach that app.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    // The launch intent the package manager resolves for the app; the !! fails the test if the
    // manifest declares no launcher activity.
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    // Runs the main-looper work queued during start-up before the controller is returned.
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/**
 * A first open from the launcher ([start]), then the onboarding's arrow and "Start tasting" lead
 * to the tasting sheet.
 */
fun ComposeTestRule.startToSheet(start: ActivityController<MainActivity> = startApp()): MainActivity {
    val activity = start.get()
    // 3.5 s of looper time lets the splash's timed steps reach the intro pages, which the arrow
    // needs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
    onNodeWithContentDescription("right_arrow").performClick()
    onNodeWithText("Start tasting").performClick()
    waitForIdle()
    return activity
}

/**
 * The sheet's menu icon, then [entry] of the side menu (its list is the last scrollable: it draws
 * over the sheet's).
 */
fun ComposeTestRule.openMenuEntry(entry: String) {
    onNodeWithContentDescription("menu").performClick()
    // Scrolls the last scrollable node, the side menu's list, until the entry is composed;
    // otherwise the click below might not find it.
    onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText(entry))
    onNodeWithText(entry).performClick()
    waitForIdle()
}

/**
 * Gives the device a Wi-Fi network, so the app's online checks pass and it reaches the cloud
 * stand-ins.
 */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    // Gives the network the app reads as active a Wi-Fi transport.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/**
 * Runs the main looper until [done] holds, up to 10 s: the billing client hands its purchase
 * results on from another thread.
 */
fun idleUntil(done: () -> Boolean) {
    // The deadline is 10 s of wall-clock time. Each round idles the looper once and sleeps 10 ms,
    // so results posted from other threads have time to arrive. The loop returns at the deadline
    // without failing, and the caller's assertion reports the timeout.
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * After a test: signs out of the Auth stand-in and closes the database the app opened, so the next
 * test starts afresh.
 */
fun closeApp() {
    FirebaseAuth.getInstance().signOut()
    // Clearing the instance makes the next start open a new database rather than reuse the closed
    // one.
    MibeTraDatabase.instance?.close()
    MibeTraDatabase.instance = null
}

/**
 * The NavHostController that ContentBuilder remembers and hands to authScreen's NavHost. The app
 * keeps it nowhere else; the NavHost makes it observe the activity's lifecycle, so it is found
 * among that lifecycle's observers.
 */
fun MainActivity.navController(): NavHostController {
    // LifecycleRegistry's private map of observers, read through reflection.
    val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val observers = field.get(lifecycle) as Iterable<Map.Entry<Any, Any>>
    // Checks every declared field of each observer and returns the first one holding a
    // NavHostController. If no observer holds one, it throws with the activity named.
    for ((observer, _) in observers) {
        for (f in observer.javaClass.declaredFields) {
            f.isAccessible = true
            val value = f.get(observer)
            if (value is NavHostController) return value
        }
    }
    throw IllegalStateException("no NavHost in " + this)
}

/** The texts on screen, top to bottom as the semantics tree holds them. */
fun MainActivity.textsOnScreen(): List<String> {
    val texts = ArrayList<String>()
    // Depth-first, parent before children, so texts come in the order the tree lists them.
    fun collect(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        node.children.forEach { collect(it) }
    }
    fun find(view: View) {
        // Every Compose root in the view hierarchy is searched, which includes roots inside nested
        // ViewGroups.
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
    }
    find(window.decorView)
    return texts
}

/**
 * Prints the texts on screen and writes the screen to target/screens/<name>.png (the test class
 * needs @GraphicsMode(NATIVE) for a drawn picture).
 */
fun MainActivity.showScreen(name: String) {
    println("[$name] " + textsOnScreen().joinToString(" | "))
    val view = window.decorView
    // Width and height are at least 1, since a bitmap cannot be created with a zero size.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png")
    // Creates target/screens if it is missing, so the first screenshot can be written.
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * The rule of a test that draws its composables on a plain ComponentActivity (compose, made by
 * createAndroidComposeRule): the app's manifest doesn't declare that activity, so it is registered
 * with the package manager first; then [before] runs.
 */
fun componentActivityRule(compose: TestRule, before: () -> Unit = {}): RuleChain = RuleChain.outerRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Registered only if absent, so repeated runs in one process do no harm. The hook
            // [before] then runs ahead of the compose rule and the test.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            before()
            base.evaluate()
        }
    }
}.around(compose)
