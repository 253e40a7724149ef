package start

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import com.bravavex.mibetra.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as its launcher icon does: the launcher intent, MibeTraApp, then MainActivity
 * through onCreate/onStart/onResume, with the main looper run until idle.
 */
fun startApp(): ActivityController<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/**
 * The NavHostController that ContentBuilder remembers and hands to authScreen's NavHost. The app
 * keeps it nowhere else; the NavHost makes it observe the activity's lifecycle, so it is found
 * among that lifecycle's observers.
 */
fun MainActivity.navController(): NavHostController {
    val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val observers = field.get(lifecycle) as Iterable<Map.Entry<Any, Any>>
    for ((observer, _) in observers) {
        for (f in observer.javaClass.declaredFields) {
            f.isAccessible = true
            val value = f.get(observer)
            if (value is NavHostController) return value
        }
    }
    throw IllegalStateException("no NavHost in " + this)
}
