/*
 * Wraps a view with its InputMethodManager and starts stylus handwriting on it. The API 34 call
 * sits in its own object, to be reached only on API 34 or later.
 */
package app.tasting.ui2

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi

/**
 * A view and its input-method manager, as Compose foundation holds them for stylus handwriting
 * (ScreenActionHandler kind 0).
 */
class ScreenHolder(val view: View) {
    /**
     * !! throws if the context returns no InputMethodManager service.
     */
    fun manager(): InputMethodManager = view.context.getSystemService(InputMethodManager::class.java)!!
}

/** Stylus handwriting, added in API 34 (foundation's Api34StartStylusHandwriting). */
@RequiresApi(34)
object Api34Helper {
    fun start(manager: InputMethodManager, view: View) = manager.startStylusHandwriting(view)
}
