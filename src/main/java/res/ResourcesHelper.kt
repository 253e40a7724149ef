/*
 * Holds one TypedValue slot per thread; get returns null until that thread sets its own.
 */
package res

import android.util.TypedValue

/** The per-thread TypedValue that resource lookups reuse. */
object ResourcesHelper {
    @JvmField val typedValueCache: ThreadLocal<TypedValue> = ThreadLocal()
}
