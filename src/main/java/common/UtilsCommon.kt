/*
 * Provides a lookup that walks a context's wrapper chain to find its activity.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object UtilsCommon {

    /** The activity behind a context, looking through context wrappers; null when there is none. */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        // The walk ends when a base context is not a wrapper, and the result is then null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
