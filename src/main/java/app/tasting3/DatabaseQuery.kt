/*
 * Dispatches on an integer kind fixed at construction, so one function object of type (Any?) ->
 * Any? can stand in for many small callbacks. Kinds that take a SQLiteConnection prepare one
 * statement and close it in a finally block. They either map each result row by column name into
 * CurrentTasting, WineDataInstance, Tasting or User objects, or run a DELETE or UPDATE. Other
 * kinds log a string, return an Int unchanged or negated, or step and read a statement that the
 * caller prepared and keeps. The argument must match the type its kind casts to; otherwise the
 * cast throws ClassCastException before any work is done. Any kind without its own branch yields a
 * random Int.
 */
package app.tasting3

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.tasting4.Tasting
import app.user.User
import android.util.Log
import kotlin.random.Random

/**
 * The kind picks the branch in invoke on every call and never changes after construction, so an
 * instance performs the same operation each time it is invoked.
 */
class DatabaseQuery(private val kind: Int) :
    (Any?) -> Any? {

    /**
     * Both arguments are ignored; the instance behaves exactly like kind 7 and logs whatever
     * String it is later invoked with.
     */
    constructor(clickLambda: Any?, tastingManager: Any?) : this(7)

    /**
     * The database argument is not stored; the instance carries only kind 22.
     */
    constructor(roomDatabase: RoomDatabase) : this(22)

    /**
     * p1 is untyped, so each branch casts it to what it needs; passing a String to a query kind,
     * for example, fails with ClassCastException before any SQL runs. Results are boxed as well: a
     * list, a nullable User, null for writes, Unit for logging, a Boolean or an Int.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as SQLiteConnection
                // All columns are selected and then looked up by name, so the order of columns in
                // the table does not matter to the mapping.
                val return_ = p1.prepare("SELECT * FROM currentTasting")
                try {
                    // getColumnIndexOrThrow resolves each name once before the loop and throws if
                    // the result set has no such column, so a renamed column fails at once instead
                    // of reading the wrong field.
                    val _stmtIdx = getColumnIndexOrThrow(return_, "tastingID")
                    val _stmtIdx_ = getColumnIndexOrThrow(return_, "id")
                    val result = mutableListOf<CurrentTasting>()
                    // Each step moves to the next row and returns false after the last one, so an
                    // empty table yields an empty list rather than null.
                    while(return_.step())
                    {
                        val __tastingID: String?
                        if (return_.isNull(_stmtIdx)) {                            __tastingID = null                        } else {                            __tastingID = return_.getText(_stmtIdx)                        }
                        // A NULL tastingID makes the !! throw NullPointerException; rows collected
                        // so far are dropped, and the finally block still closes the statement.
                        val _item = CurrentTasting(__tastingID!!)
                        // The 64-bit column value is narrowed with toInt, which keeps only the low
                        // 32 bits: 4294967301 (2^32 + 5) becomes 5.
                        _item.rowId = return_.getLong(_stmtIdx_).toInt()
                        result.add(_item)
                    }
                    // The list is fixed as the return value first, and then the finally block
                    // runs, so the statement is closed before the caller receives the list.
                    return result
                }
                finally
                {
                    // Closing in finally releases the prepared statement on a normal return and
                    // also when column lookup or mapping throws.
                    return_.close()
                }
            }
            1 -> {
                p1 as SQLiteConnection
                // There is no WHERE clause, so every currentTasting row is removed.
                val return_ = p1.prepare("DELETE FROM currentTasting")
                try
                {
                    // One step executes the DELETE. It yields no rows, so the result of step is
                    // ignored and null is returned.
                    return_.step()
                    return null
                }
                finally
                {
                    return_.close()
                }
            }
            2 -> {
                p1 as SQLiteConnection
                // Rows arrive highest id first, and the list keeps that descending order.
                val return_ = p1.prepare("SELECT * FROM data ORDER BY id DESC")
                try {
                    val _stmtIdx = getColumnIndexOrThrow(return_, "sFileStructure")
                    val _stmtIdx_ = getColumnIndexOrThrow(return_, "nIndexTastingApp")
                    val _stmtIdx__ = getColumnIndexOrThrow(return_, "sTastingParameter")
                    val _stmtIdx___ = getColumnIndexOrThrow(return_, "sImage")
                    val _stmtIdx____ = getColumnIndexOrThrow(return_, "sFileNameDE")
                    val _stmtIdx_____ = getColumnIndexOrThrow(return_, "sFileNameEN")
                    val _stmtIdx______ = getColumnIndexOrThrow(return_, "sFileNameFR")
                    val _stmtIdx_______ = getColumnIndexOrThrow(return_,"sDescriptionDE")
                    val _stmtIdx________ = getColumnIndexOrThrow(return_,"sDescriptionEN")
                    val _stmtIdx_________ = getColumnIndexOrThrow(return_,"sDescriptionFR")
                    val _stmtIdx__________ = getColumnIndexOrThrow(return_,"sDeguNameDE")
                    val _stmtIdx___________ = getColumnIndexOrThrow(return_,"sDeguNameLittleDE")
                    val _stmtIdx____________ = getColumnIndexOrThrow(return_,"sDeguNameLotsDE")
                    val _stmtIdx_____________ = getColumnIndexOrThrow(return_,"sDeguNameEN")
                    val _stmtIdx______________ = getColumnIndexOrThrow(return_,"sDeguNameLittleEN")
                    val _stmtIdx_______________ = getColumnIndexOrThrow(return_,"sDeguNameLotsEN")
                    val _stmtIdx________________ = getColumnIndexOrThrow(return_,"sDeguNameFR")
                    val _stmtIdx_________________ = getColumnIndexOrThrow(return_,"sDeguNameLittleFR")
                    val _stmtIdx__________________ = getColumnIndexOrThrow(return_,"sDeguNameLotsFR")
                    val _stmtIdx___________________ = getColumnIndexOrThrow(return_,"sRecipeDE")
                    val _stmtIdx____________________ = getColumnIndexOrThrow(return_,"sRecipeEN")
                    val _stmtIdx_____________________ = getColumnIndexOrThrow(return_,"sRecipeFR")
                    // The id column is not passed to the WineDataInstance constructor. It is stored in
                    // rowVersion after construction.
                    val _stmtIdx______________________ = getColumnIndexOrThrow(return_, "id")
                    val result = mutableListOf<WineDataInstance>()
                    // An empty data table gives an empty list.
                    while(return_.step())
                    {
                        val __sFileStructure:String?
                        if (return_.isNull(_stmtIdx)) {                            __sFileStructure = null                        } else {                            __sFileStructure = return_.getText(_stmtIdx)                        }
                        val __nIndexTastingApp:Int
                        // Unlike the text columns, nIndexTastingApp is read without a NULL check.
                        // SQLite returns 0 when a NULL is read as an integer, so a NULL here
                        // becomes 0.
                        __nIndexTastingApp = return_.getLong(_stmtIdx_).toInt()
                        val __sTastingParameter:String?
                        if (return_.isNull(_stmtIdx__)) {                            __sTastingParameter = null                        } else {                            __sTastingParameter = return_.getText(_stmtIdx__)                        }
                        val __sImage:String?
                        if (return_.isNull(_stmtIdx___)) {                            __sImage = null                        } else {                            __sImage = return_.getText(_stmtIdx___)                        }
                        val __sFileNameDE:String?
                        if (return_.isNull(_stmtIdx____)) {                            __sFileNameDE = null                        } else {                            __sFileNameDE = return_.getText(_stmtIdx____)                        }
                        val __sFileNameEN:String?
                        if (return_.isNull(_stmtIdx_____)) {                            __sFileNameEN = null                        } else {                            __sFileNameEN = return_.getText(_stmtIdx_____)                        }
                        val __sFileNameFR:String?
                        if (return_.isNull(_stmtIdx______)) {
                            __sFileNameFR = null                        } else {                            __sFileNameFR = return_.getText(_stmtIdx______)                        }
                        val __sDescriptionDE:String?
                        if (return_.isNull(_stmtIdx_______)) {
                            __sDescriptionDE  = null                        } else {                            __sDescriptionDE = return_.getText(_stmtIdx_______)                        }
                        val __sDescriptionEN:String?
                        if (return_.isNull(_stmtIdx________)) {
                            __sDescriptionEN  = null                        } else {                            __sDescriptionEN = return_.getText(_stmtIdx________)                        }
                        val __sDescriptionFR:String?
                        if (return_.isNull(_stmtIdx_________)) {
                            __sDescriptionFR  = null                        } else {                            __sDescriptionFR = return_.getText(_stmtIdx_________)                        }
                        val __sDeguNameDE:String?
                        if (return_.isNull(_stmtIdx__________)) {
                            __sDeguNameDE = null                        } else {                            __sDeguNameDE = return_.getText(_stmtIdx__________)                        }
                        val __sDeguNameLittleDE:String?
                        if (return_.isNull(_stmtIdx___________)) {                            __sDeguNameLittleDE = null                        } else {                            __sDeguNameLittleDE = return_.getText(_stmtIdx___________)                        }
                        val __sDeguNameLotsDE:String?
                        if (return_.isNull(_stmtIdx____________)) {                            __sDeguNameLotsDE = null                        } else {                            __sDeguNameLotsDE = return_.getText(_stmtIdx____________)                        }
                        val __sDeguNameEN:String?
                        if (return_.isNull(_stmtIdx_____________)) {                            __sDeguNameEN = null                        } else {                            __sDeguNameEN = return_.getText(_stmtIdx_____________)                        }
                        val __sDeguNameLittleEN:String?
                        if (return_.isNull(_stmtIdx______________)) {                            __sDeguNameLittleEN = null                        } else {                            __sDeguNameLittleEN = return_.getText(_stmtIdx______________)                        }
                        val __sDeguNameLotsEN:String?
                        if (return_.isNull(_stmtIdx_______________)) {                            __sDeguNameLotsEN = null                        } else {                            __sDeguNameLotsEN = return_.getText(_stmtIdx_______________)                        }
                        val __sDeguNameFR:String?
                        if (return_.isNull(_stmtIdx________________)) {                            __sDeguNameFR = null                        } else {                            __sDeguNameFR = return_.getText(_stmtIdx________________)                        }
                        val __sDeguNameLittleFR:String?
                        if (return_.isNull(_stmtIdx_________________)) {                            __sDeguNameLittleFR = null                        } else {                            __sDeguNameLittleFR = return_.getText(_stmtIdx_________________)                        }
                        val __sDeguNameLotsFR:String?
                        if (return_.isNull(_stmtIdx__________________)) {                            __sDeguNameLotsFR = null                        } else {                            __sDeguNameLotsFR = return_.getText(_stmtIdx__________________)                        }
                        val __sRecipeDE:String?
                        if (return_.isNull(_stmtIdx___________________)) {                            __sRecipeDE = null                        } else {                            __sRecipeDE = return_.getText(_stmtIdx___________________)                        }
                        val __sRecipeEN:String?
                        if (return_.isNull(_stmtIdx____________________)) {                            __sRecipeEN = null                        } else {                            __sRecipeEN = return_.getText(_stmtIdx____________________)                        }
                        val __sRecipeFR:String?
                        if (return_.isNull(_stmtIdx_____________________)) {                            __sRecipeFR = null                        } else {                            __sRecipeFR = return_.getText(_stmtIdx_____________________)                        }
                        // Arguments are positional and nearly all are String?, so their order must
                        // match the WineDataInstance constructor. Swapping two of them, such as
                        // the DE and EN file names, would still compile and would store the values
                        // in the wrong fields.
                        val _item = WineDataInstance(__sFileStructure,__nIndexTastingApp,__sTastingParameter,__sImage,__sFileNameDE,__sFileNameEN,__sFileNameFR,__sDescriptionDE,__sDescriptionEN,__sDescriptionFR,__sDeguNameDE,__sDeguNameLittleDE,__sDeguNameLotsDE,__sDeguNameEN,__sDeguNameLittleEN,__sDeguNameLotsEN,__sDeguNameFR,__sDeguNameLittleFR,__sDeguNameLotsFR,__sRecipeDE,__sRecipeEN,__sRecipeFR)
                        // The id is narrowed to Int with toInt, keeping only its low 32 bits, in
                        // the same way as rowId in the currentTasting mapping.
                        _item.rowVersion = return_.getLong(_stmtIdx______________________).toInt()
                        result.add(_item)
                    }
                    return result
                }
                finally
                {
                    return_.close()
                }
            }
            3 -> {
                val params: String        = p1 as String
                // Writes the string argument to the debug log and returns Unit, so the caller gets
                // a value of the declared Any? type.
                Log.d("ALEX", params)
                return Unit
            }
            4 -> {
                val params: String        = p1 as String
                Log.d("ALEX", params)
                return Unit
            }
            5 -> {
                val message: String        = p1 as String
                // Works like the other logging kinds, but under a different log tag.
                Log.d("ALEX11", message)
                return Unit
            }
            6 -> {
                val params: String        = p1 as String
                Log.d("ALEX", params)
                return Unit
            }
            7 -> {
                val params: String        = p1 as String
                // This is the kind that the two-argument constructor selects.
                Log.d("ALEX", params)
                return Unit
            }
            8 -> {
                p1 as SQLiteConnection
                // id is read as text below. If it is stored as TEXT, the descending sort compares
                // characters, so "9" comes before "10".
                val return_ = p1.prepare("SELECT * FROM tasting ORDER BY id DESC")
                try {
                    val _stmtIdx = getColumnIndexOrThrow(return_, "id")
                    val _stmtIdx_ = getColumnIndexOrThrow(return_, "wineName")
                    val _stmtIdx__ = getColumnIndexOrThrow(return_, "wineProducer")
                    val _stmtIdx___ = getColumnIndexOrThrow(return_, "wineRegion")
                    val _stmtIdx____ = getColumnIndexOrThrow(return_, "image")
                    val _stmtIdx_____ = getColumnIndexOrThrow(return_, "createdAt")
                    val _stmtIdx______ = getColumnIndexOrThrow(return_, "owner")
                    val _stmtIdx_______ = getColumnIndexOrThrow(return_, "friendsTasting")
                    val _stmtIdx________ = getColumnIndexOrThrow(return_, "inviteCode")
                    val _stmtIdx_________ = getColumnIndexOrThrow(return_,"groupLimit")
                    val _stmtIdx__________ = getColumnIndexOrThrow(return_,"blindTasting")
                    val _stmtIdx___________ = getColumnIndexOrThrow(return_,"scoringSystem")
                    val _stmtIdx____________ = getColumnIndexOrThrow(return_,"winePseudo")
                    val _stmtIdx_____________ = getColumnIndexOrThrow(return_,"showWineData")
                    val _stmtIdx______________ = getColumnIndexOrThrow(return_,"showSummary")
                    val _stmtIdx_______________ = getColumnIndexOrThrow(return_,"showDetailed")
                    val _stmtIdx________________ = getColumnIndexOrThrow(return_,"locked")
                    val result = mutableListOf<Tasting>()
                    while (return_.step()) {
                        val __id: String?
                        if (return_.isNull(_stmtIdx)) {                            __id = null                        } else {                            __id = return_.getText(_stmtIdx)                        }
                        val __wineName: String?
                        if (return_.isNull(_stmtIdx_)) {                            __wineName = null                        } else {                            __wineName = return_.getText(_stmtIdx_)                        }
                        val __wineProducer: String?
                        if (return_.isNull(_stmtIdx__)) {                            __wineProducer = null                        } else {                            __wineProducer = return_.getText(_stmtIdx__)                        }
                        val __wineRegion: String?
                        if (return_.isNull(_stmtIdx___)) {                            __wineRegion = null                        } else {                            __wineRegion = return_.getText(_stmtIdx___)                        }
                        val __image: String?
                        if (return_.isNull(_stmtIdx____)) {                            __image = null                        } else {                            __image = return_.getText(_stmtIdx____)                        }
                        val __createdAt: String?
                        if (return_.isNull(_stmtIdx_____)) {                            __createdAt = null                        } else {                            __createdAt = return_.getText(_stmtIdx_____)                        }
                        val __owner: String?
                        if (return_.isNull(_stmtIdx______)) {                            __owner = null                        } else {                            __owner = return_.getText(_stmtIdx______)                        }
                        val _tmp: Int
                        _tmp = return_.getLong(_stmtIdx_______).toInt()
                        val __friendsTasting: Boolean
                        // Flags are stored as integers and any nonzero value counts as true: 2 or
                        // -1 both give true, and only 0 gives false.
                        __friendsTasting = _tmp != 0
                        val __inviteCode: String?
                        if (return_.isNull(_stmtIdx________)) {                            __inviteCode = null                        } else {                            __inviteCode = return_.getText(_stmtIdx________)                        }
                        val __groupLimit: Int
                        // groupLimit and scoringSystem have no NULL check, so a NULL in either
                        // reads as 0.
                        __groupLimit = return_.getLong(_stmtIdx_________).toInt()
                        val _tmp_: Int
                        _tmp_ = return_.getLong(_stmtIdx__________).toInt()
                        val __blindTasting: Boolean
                        __blindTasting = _tmp_ != 0
                        val __scoringSystem: Int
                        __scoringSystem = return_.getLong(_stmtIdx___________).toInt()
                        val __winePseudo: String?
                        if (return_.isNull(_stmtIdx____________)) {                            __winePseudo = null                        } else {                            __winePseudo = return_.getText(_stmtIdx____________)                        }
                        val _tmp__: Int
                        _tmp__ = return_.getLong(_stmtIdx_____________).toInt()
                        val __showWineData: Boolean
                        __showWineData = _tmp__ != 0
                        val _tmp___: Int
                        _tmp___ = return_.getLong(_stmtIdx______________).toInt()
                        val __showSummary: Boolean
                        __showSummary = _tmp___ != 0
                        val _tmp____: Int
                        _tmp____ = return_.getLong(_stmtIdx_______________).toInt()
                        val __showDetailed: Boolean
                        __showDetailed = _tmp____ != 0
                        val _tmp_____: Int?
                        if (return_.isNull(_stmtIdx________________)) {
                            _tmp_____ = null                        } else {
                            _tmp_____ = return_.getLong(_stmtIdx________________).toInt()                        }
                        val __locked: Boolean?
                        val _tmp______: Boolean?
                        if (_tmp_____ == null)
                        {                            _tmp______ = null                        } else {                            if (_tmp_____ != 0) {                                _tmp______ = true                            } else {
                                _tmp______ = false                            }
                        }
                        __locked = _tmp______
                        // Argument order is positional and must follow the Tasting constructor.
                        // image is passed as it was read, and locked is passed as the three-state
                        // value.
                        val _item = Tasting(__id!!,__wineName!!,__wineProducer!!,__wineRegion!!,__image,__createdAt!!,__owner!!,__friendsTasting,__inviteCode!!,__groupLimit,__blindTasting,__scoringSystem,__winePseudo!!,__showWineData,__showSummary,__showDetailed,__locked)
                        result.add(_item)
                    }
                    return result
                }
                finally
                {
                    return_.close()
                }
            }
            9 -> {
                p1 as SQLiteConnection
                // This removes every tasting row. It follows the same prepare, step once and close
                // pattern as the other deletes.
                val return_ = p1.prepare("DELETE FROM tasting")
                try
                {
                    return_.step()
                    return null
                }
                finally {
                    return_.close()
                }
            }
            10 -> {
                val deleteAllTastings: String        = p1 as String
                // Logs the argument only; this branch does not touch the database.
                Log.d("ALEX", deleteAllTastings)
                return Unit
            }
            11 -> {
                val deleteLastTasting: String        = p1 as String
                Log.d("ALEX", deleteLastTasting)
                return Unit
            }
            12 -> {
                p1 as SQLiteConnection
                // Clears the whole tastingData table, since there is no WHERE clause.
                val return_ = p1.prepare("DELETE FROM tastingData")
                try
                {
                    return_.step()
                    return null
                }
                finally
                {
                    return_.close()
                }
            }
            13 -> {
                val deleteAllDataFromTastingArgument: String        = p1 as String
                return Unit
            }
            14 -> {
                p1 as SQLiteConnection
                // LIMIT 1 reads at most one user. Without an ORDER BY, SQLite does not fix which
                // row comes back when several exist.
                val return_ = p1.prepare("SELECT * FROM user LIMIT 1")

                try {
                    val _stmtIdx = getColumnIndexOrThrow(return_, "id")
                    val _stmtIdx_ = getColumnIndexOrThrow(return_, "AccessPlan")
                    val _stmtIdx__ = getColumnIndexOrThrow(return_, "Nickname")
                    val _stmtIdx___ = getColumnIndexOrThrow(return_, "StoreReview")
                    val _stmtIdx____ = getColumnIndexOrThrow(return_, "scoring")
                    val _stmtIdx_____ = getColumnIndexOrThrow(return_, "email")
                    // step returns false on an empty table, so the result is null instead of a
                    // User. Otherwise only the first row is mapped.
                    val result: User? = if (return_.step()) {
                        val __id: String?
                        if (return_.isNull(_stmtIdx)) {                            __id = null                        } else {                            __id = return_.getText(_stmtIdx)                        }
                        val __AccessPlan: String?
                        if (return_.isNull(_stmtIdx_)) {                            __AccessPlan = null                        } else {                            __AccessPlan = return_.getText(_stmtIdx_)                        }
                        val __Nickname: String?
                        if (return_.isNull(_stmtIdx__)) {                            __Nickname = null                        } else {                            __Nickname = return_.getText(_stmtIdx__)                        }
                        val __StoreReview: Boolean
                        val _tmp: Int
                        _tmp = return_.getLong(_stmtIdx___).toInt()
                        // This uses the same integer-to-boolean rule as the tasting flags, where
                        // any nonzero value is true.
                        __StoreReview = _tmp != 0
                        val __scoring: Int
                        __scoring = return_.getLong(_stmtIdx____).toInt()
                        val __email: String?
                        if (return_.isNull(_stmtIdx_____)) {                            __email = null                        } else {                            __email = return_.getText(_stmtIdx_____)                        }
                        // scoring is passed first, ahead of id, so the argument order differs from
                        // the column lookup order above. id, AccessPlan and Nickname must be
                        // non-null or the !! throws; email may be null.
                        User(__scoring, __id!!, __AccessPlan!!, __Nickname!!, __email, __StoreReview)
                    } else {                        null                    }
                    return result
                } finally {
                    return_.close()
                }
            }
            15 -> {
                p1 as SQLiteConnection
                // There is no WHERE clause, so every user row gets the new value.
                val return_ = p1.prepare("UPDATE user SET storeReview=?")
                try
                {
                    // The binder is an extension lambda on SQLiteStatement, and parameter indexes
                    // start at 1. Binding the integer 1 stores a value that the user query reads
                    // back as true.
                    val binder: SQLiteStatement.() -> Unit = {                    bindLong(1, 1)                }
                    // Binding has to happen before step, because step executes the statement with
                    // whatever values are bound at that moment.
                    return_.binder()
                    return_.step()
                    return null
                }
                finally
                {
                    return_.close()
                }
            }
            16 -> {
                p1 as SQLiteConnection
                // Without a WHERE clause this sets accessPlan on every user row.
                val return_ = p1.prepare("UPDATE user SET accessPlan=?")
                try
                {
                    // The bound text is always the constant "PRO"; no other plan can be passed
                    // through this branch.
                    val binder: SQLiteStatement.() -> Unit = {
                        val sql: String = "PRO"
                        bindText(1, sql)
                    }
                    return_.binder()
                    // step executes the update once. null is returned because an UPDATE produces
                    // no rows.
                    return_.step()
                    return null
                }

                finally
                {
                    return_.close()
                }
            }
            17 -> {
                p1 as SQLiteConnection
                // Removes all user rows, after which the LIMIT 1 user query returns null.
                val return_ = p1.prepare("DELETE FROM user")
                try
                {
                    return_.step()
                    return null
                }
                finally
                {
                    return_.close()
                }
            }
            18 -> {
                val params: Int        = p1 as Int
                return Unit
            }
            19 -> {
                // Returns the Int argument unchanged, boxed as Any?.
                return (p1 as Int)
            }
            20 -> {
                p1 as Int
                // Negation wraps on overflow: 5 becomes -5, but -(-2147483648) is still
                // -2147483648, so Int.MIN_VALUE comes back unchanged.
                return -p1
            }
            21 -> {
                p1 as Int
                // Gives the same result as the previous kind, including the wrap for
                // Int.MIN_VALUE.
                return -p1
            }
            22 -> {
                throw NotImplementedError()
            }

            23 -> {
                val value: SQLiteStatement        = p1 as SQLiteStatement
                // Steps a statement that the caller prepared and returns true while a row is
                // available, false once the rows are used up. The statement is not closed here;
                // the caller keeps it and must close it.
                return value.step()
            }

            24 -> {
                // Reads column 0 of the current row as a Long and narrows it to Int with toInt.
                val mapper: (SQLiteStatement) -> Int = { cursor ->
                    cursor.getLong(0).toInt()
                }
                val return_: SQLiteStatement        = p1 as SQLiteStatement
                // Consumes every remaining row from the statement's current position, so rows
                // already stepped past are left out. For rows holding 3, 7 and 12 the result is
                // [3, 7, 12]. The statement stays open for the caller to close.
                val result: List<Int> = buildList {
                    while (return_.step()) {
                        add(mapper(return_))
                    }
                }
                return result

            }
            25 -> {
                val query: String        = p1 as String
                return Unit
            }
            26 -> {
                val queryId: String        = p1 as String
                return Unit
            }
            27 -> {
                val queryId: String        = p1 as String
                return Unit
            }
            else -> {
                // random value from 0x10000 up to Int.MAX_VALUE
                val min: Int        = 0x00010000
                val diff: Int        = 0x7FFF0000
                // nextInt(diff) yields 0 up to diff - 1, so the result runs from 0x10000 to
                // 0x7FFEFFFF + 0x10000 = 0x7FFFFFFF without overflow. Any kind without its own
                // branch, such as 28 or -1, ends up here.
                return Random.nextInt(diff)+min
            }
        }
    }
}
