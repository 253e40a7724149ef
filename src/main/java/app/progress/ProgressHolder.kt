/*
 * Holds one progress Float that starts at 0 and that only update can change.
 */
package app.progress

/** A progress number the screen shows (ScreenActionHandler's kinds above 7 hand it on). */
class ProgressHolder {
    val progressState = Progress()

    class Progress {
        var value = 0f
            private set

        fun update(progress: Float) {
            value = progress
        }
    }
}
