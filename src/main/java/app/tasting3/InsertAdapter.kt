/*
 * Supplies Room with INSERT OR REPLACE text and bindings for five entity types, both chosen by the
 * same kind value, so the SQL and the binding of one adapter always match; any kind other than 0
 * to 3 means the user table. Room's EntityInsertAdapter prepares createQuery on a connection,
 * calls bind with the entity, and runs the statement once per entity. Parameter indices are
 * 1-based and follow the column order in each query.
 */
package app.tasting3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.tasting4.Tasting
import app.user.User
import tasting.TastingData

/**
 * Room insert adapter for one table, chosen by kind: 0 currentTasting, 1 tasting, 2 tastingData,
 * 3 data, 4 user. A row with the same key is replaced, so a tasting saved again on every sync
 * overwrites the stored one.
 */
class InsertAdapter(private val kind: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) stores a bound 0 as NULL, so a CurrentTasting with rowId 0 is written with
        // a NULL id; kind 3 treats its last id value the same way.
        0 -> "INSERT OR REPLACE INTO `currentTasting` (`tastingID`,`id`) VALUES (?,nullif(?, 0))"
        1 -> "INSERT OR REPLACE INTO `tasting` (`id`,`wineName`,`wineProducer`,`wineRegion`,`image`,`createdAt`,`owner`,`friendsTasting`,`inviteCode`,`groupLimit`,`blindTasting`,`scoringSystem`,`winePseudo`,`showWineData`,`showSummary`,`showDetailed`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `tastingData` (`id`,`tastingID`,`fileStructure`,`customTitle`,`amount`,`note`,`rating`) VALUES (?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `data` (`sFileStructure`,`nIndexTastingApp`,`sTastingParameter`,`sImage`,`sFileNameDE`,`sFileNameEN`,`sFileNameFR`,`sDescriptionDE`,`sDescriptionEN`,`sDescriptionFR`,`sDeguNameDE`,`sDeguNameLittleDE`,`sDeguNameLotsDE`,`sDeguNameEN`,`sDeguNameLittleEN`,`sDeguNameLotsEN`,`sDeguNameFR`,`sDeguNameLittleFR`,`sDeguNameLotsFR`,`sRecipeDE`,`sRecipeEN`,`sRecipeFR`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        else -> "INSERT OR REPLACE INTO `user` (`id`,`AccessPlan`,`Nickname`,`StoreReview`,`scoring`,`email`) VALUES (?,?,?,?,?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val item = entity as CurrentTasting
                statement.bindText(1, item.tastingID)
                statement.bindLong(2, item.rowId.toLong())
            }
            1 -> {
                val item = entity as Tasting
                statement.bindText(1, item.tastingId)
                statement.bindText(2, item.wineName)
                statement.bindText(3, item.wineProducer)
                statement.bindText(4, item.wineRegion)
                // Nullable text columns go through bindText, which binds SQL NULL for null;
                // non-null values are bound directly.
                bindText(statement, 5, item.image)
                statement.bindText(6, item.createdAt)
                statement.bindText(7, item.owner)
                statement.bindBoolean(8, item.friendsTasting)
                statement.bindText(9, item.inviteCode)
                statement.bindLong(10, item.groupLimit.toLong())
                statement.bindBoolean(11, item.blindTasting)
                statement.bindLong(12, item.scoringSystem.toLong())
                statement.bindText(13, item.winePseudo)
                statement.bindBoolean(14, item.showWineData)
                statement.bindBoolean(15, item.showSummary)
                statement.bindBoolean(16, item.showDetailed)
                val locked = item.locked
                // locked is the only nullable flag, so a missing value is stored as NULL rather
                // than false.
                if (locked == null) statement.bindNull(17) else statement.bindBoolean(17, locked)
            }
            2 -> {
                val item = entity as TastingData
                statement.bindText(1, item.id)
                statement.bindText(2, item.tastingID)
                bindText(statement, 3, item.fileStructure)
                bindText(statement, 4, item.customTitle)
                statement.bindLong(5, item.amount.toLong())
                bindText(statement, 6, item.note)
                bindText(statement, 7, item.rating)
            }
            3 -> {
                val item = entity as WineDataInstance
                // The list holds the 22 leading columns in query order, with null in slot 2. The
                // loop binds that slot as NULL, and bindLong then replaces it with
                // indexTastingApp, while parameter 23, the id, gets rowVersion.
                val texts = listOf(item.fileStructure, null, item.tastingParameter, item.image,
                    item.fileNameDE, item.fileNameEN, item.fileNameFR,
                    item.descriptionDE, item.descriptionEN, item.descriptionFR,
                    item.deguNameDE, item.deguNameLittleDE, item.deguNameLotsDE,
                    item.deguNameEN, item.deguNameLittleEN, item.deguNameLotsEN,
                    item.deguNameFR, item.deguNameLittleFR, item.deguNameLotsFR,
                    item.recipeDE, item.recipeEN, item.recipeFR)
                texts.forEachIndexed { i, text -> bindText(statement, i + 1, text) }
                statement.bindLong(2, item.indexTastingApp.toLong())
                // rowVersion is declared outside the constructor and fills the id column; a value
                // of 0 becomes NULL through nullif.
                statement.bindLong(23, item.rowVersion.toLong())
            }
            else -> {
                val item = entity as User
                statement.bindText(1, item.id)
                statement.bindText(2, item.accessPlan)
                statement.bindText(3, item.nickname)
                statement.bindBoolean(4, item.storeReview)
                statement.bindLong(5, item.scoring.toLong())
                bindText(statement, 6, item.email)
            }
        }
    }

    private fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }
}
