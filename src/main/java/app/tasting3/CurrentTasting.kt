/*
 * Holds one tasting ID, plus a row id set after construction.
 */
package app.tasting3

data class CurrentTasting(val tastingID: String) {
    var rowId: Int = 0
}
