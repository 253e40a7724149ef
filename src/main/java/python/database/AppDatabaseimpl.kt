package python.database

import android.content.Context
import app.support3.AppSupport

// Another name for the database getter.
object AppDatabaseimpl {
    @JvmStatic
    fun getDatabase(context: Context) = AppSupport.getDatabase(context)
}
