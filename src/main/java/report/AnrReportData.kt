/*
 * A plain mutable holder whose fields are all nullable and unset until filled; featureNames keeps
 * the features as a JSON array.
 */
package report

import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray

/** One crash, ANR or analysis report of the Facebook SDK's instrument store, as createCrashReport fills it. */
class AnrReportData {
    var type: InstrumentData.Type? = null
    var version: String? = null
    var message: String? = null
    var stack: String? = null
    var timestamp: Long? = null
    var fileName: String? = null
    var featureNames: JSONArray? = null
}
