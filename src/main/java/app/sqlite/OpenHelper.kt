/*
 * Builds androidx.sqlite's framework SQLiteOpenHelper by reflection. The database holder class is
 * first constructed around the value in a ValueHolder. That holder is then passed, with the
 * context, file name and callback, to the helper's constructor. SqliteHelperConfig groups the same
 * inputs with a write-ahead flag.
 */
package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.util.ValueHolder

/**
 * The package both private classes live in; the $ in the names below selects their nested classes.
 */
private const val FRAMEWORK = "androidx.sqlite.db.framework"

/** What androidx.sqlite's FrameworkSQLiteOpenHelper builds its framework helper from. */
class SqliteHelperConfig(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val writeAheadLoggingEnabled: Boolean,
)

/**
 * androidx.sqlite's own framework helper (FrameworkSQLiteOpenHelper.OpenHelper and its DBRefHolder,
 * both private to the library), built through their constructors.
 */
fun OpenHelper(context: Context, name: String?, holder: ValueHolder, callback: SupportSQLiteOpenHelper.Callback): SQLiteOpenHelper {
    val refHolderClass = Class.forName("$FRAMEWORK.FrameworkSQLiteOpenHelper\$DBRefHolder")
    /**
     * holder.value must be a FrameworkSQLiteDatabase or null to fit this constructor. isAccessible
     * is set because the constructor is not public.
     */
    val refHolder = refHolderClass.getDeclaredConstructor(Class.forName("$FRAMEWORK.FrameworkSQLiteDatabase"))
        .apply { isAccessible = true }.newInstance(holder.value)
    val helperClass = Class.forName("$FRAMEWORK.FrameworkSQLiteOpenHelper\$OpenHelper")
    /**
     * Boolean::class.java is the primitive boolean type, matching the last parameter, and false is
     * passed for it. A missing class or constructor throws rather than returning null.
     */
    return helperClass.getDeclaredConstructor(
        Context::class.java, String::class.java, refHolderClass, SupportSQLiteOpenHelper.Callback::class.java, Boolean::class.java
    ).apply { isAccessible = true }.newInstance(context, name, refHolder, callback, false) as SQLiteOpenHelper
}
