/*
 * Forwards database creation to AppSupport.buildDatabase through a static, Java-callable method.
 */
package app.data

import android.content.Context
import app.support3.AppSupport

// Another name for the database builder.
object DatabaseFactory {
    @JvmStatic
    fun create(context: Context) = AppSupport.buildDatabase(context)
}
