package storage

import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONObject

/** The Facebook SDK's instrument report folder. */
object ReportStorage {
    /** The report file's JSON, or null when it is missing or unreadable (an unreadable file is deleted). */
    @JvmStatic
    fun readJson(fileName: String): JSONObject? = InstrumentUtility.readFile(fileName, true)
}
