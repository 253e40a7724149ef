/*
 * Describes a five-table SQLite schema to Room at version 2: it creates and drops the tables,
 * removes prefixed FTS sync triggers before migrations, hands each opened connection to the
 * database object, and checks that the tables on disk match the expected column layouts.
 * createAllTables and onValidateSchema spell out the same layouts twice, once as CREATE statements
 * and once as TableInfo objects. A change to either must be made in both, together with the hash
 * pair passed to RoomOpenDelegate. Room decides when each callback runs, and the hash row written
 * at creation ties a database file to this exact schema.
 */
package app.database.schema

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.bravavex.mibetra.data.MibeTraDatabase_Impl

// Schema version 2 and its identity hashes
class MibeTraSchemaDelegate(val database: MibeTraDatabase_Impl) : RoomOpenDelegate(
      2,
      "d3b3594d4a76d3523d9d13e7c61eb269",
      "b11c7724adaea4c5749c0ca10d7b1079"
  ) {
      // Creates all tables and records the identity hash in room_master_table
      override fun createAllTables(connection: SQLiteConnection) {
        // Column names, types and NOT NULL flags here are mirrored one for one by _columnsdata in
        // onValidateSchema. Because id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns it
        // when an insert leaves it null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `data` (`sFileStructure` TEXT, `nIndexTastingApp` INTEGER NOT NULL, `sTastingParameter` TEXT, `sImage` TEXT, `sFileNameDE` TEXT, `sFileNameEN` TEXT, `sFileNameFR` TEXT, `sDescriptionDE` TEXT, `sDescriptionEN` TEXT, `sDescriptionFR` TEXT, `sDeguNameDE` TEXT, `sDeguNameLittleDE` TEXT, `sDeguNameLotsDE` TEXT, `sDeguNameEN` TEXT, `sDeguNameLittleEN` TEXT, `sDeguNameLotsEN` TEXT, `sDeguNameFR` TEXT, `sDeguNameLittleFR` TEXT, `sDeguNameLotsFR` TEXT, `sRecipeDE` TEXT, `sRecipeEN` TEXT, `sRecipeFR` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // tasting is keyed by a TEXT id, so unlike data and currentTasting the caller must supply
        // the key. Only image and locked may be NULL here.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tasting` (`id` TEXT NOT NULL, `wineName` TEXT NOT NULL, `wineProducer` TEXT NOT NULL, `wineRegion` TEXT NOT NULL, `image` TEXT, `createdAt` TEXT NOT NULL, `owner` TEXT NOT NULL, `friendsTasting` INTEGER NOT NULL, `inviteCode` TEXT NOT NULL, `groupLimit` INTEGER NOT NULL, `blindTasting` INTEGER NOT NULL, `scoringSystem` INTEGER NOT NULL, `winePseudo` TEXT NOT NULL, `showWineData` INTEGER NOT NULL, `showSummary` INTEGER NOT NULL, `showDetailed` INTEGER NOT NULL, `locked` INTEGER, PRIMARY KEY(`id`))"
        )
        // tastingID holds a tasting id as text, but no FOREIGN KEY is declared, so SQLite neither
        // enforces nor cascades that link.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tastingData` (`id` TEXT NOT NULL, `tastingID` TEXT NOT NULL, `fileStructure` TEXT, `customTitle` TEXT, `amount` INTEGER NOT NULL, `note` TEXT, `rating` TEXT, PRIMARY KEY(`id`))"
        )
        // IF NOT EXISTS turns each statement into a no-op for a table that already exists, even
        // one with a different layout. Detecting such a mismatch is left to onValidateSchema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `currentTasting` (`tastingID` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        // email is the only nullable column of user; the mixed-case names such as AccessPlan must
        // be spelled the same way in onValidateSchema.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `AccessPlan` TEXT NOT NULL, `Nickname` TEXT NOT NULL, `StoreReview` INTEGER NOT NULL, `scoring` INTEGER NOT NULL, `email` TEXT, PRIMARY KEY(`id`))"
        )
        // Room reads this table on open and compares the stored identity hash with the one given
        // to the constructor.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The row always uses id 42 and INSERT OR REPLACE, so the table keeps one hash row that is
        // overwritten rather than duplicated. The value must equal the first hash passed to the
        // constructor, and any change to a CREATE statement here or to the layouts in onValidateSchema needs a
        // new pair of hashes.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3b3594d4a76d3523d9d13e7c61eb269')"
        )
      }

      // Drops all entity tables
      override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is not dropped; createAllTables overwrites its row when it runs again.
        // Any table missing from this list would survive a rebuild with its old layout, because
        // the CREATE statements skip existing tables. The tables have no foreign keys between
        // them, so the drop order does not matter.
        connection.execSQL("DROP TABLE IF EXISTS `data`")
        connection.execSQL("DROP TABLE IF EXISTS `tasting`")
        connection.execSQL("DROP TABLE IF EXISTS `tastingData`")
        connection.execSQL("DROP TABLE IF EXISTS `currentTasting`")
        connection.execSQL("DROP TABLE IF EXISTS `user`")
      }

      /**
       * Nothing extra runs after creation; all table setup is in createAllTables.
       */
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Sets up the modification log table on writable connections and starts the invalidation client, if any
      public override fun onOpen(connection: SQLiteConnection) {
        // This runs on every open, and database is the only field the delegate holds, so this call
        // is where the connection reaches the database object.
        database.initInvalidationTracker(connection)
      }

      /**
       * No data fix-ups follow migrations; Room validates the migrated schema with
       * onValidateSchema before this hook.
       */
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Drops the FTS content sync triggers
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Names are gathered first so the SELECT is finished and closed by use before any DROP
        // changes sqlite_master.
        val existingTriggers = mutableListOf<String>()
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
            while (stmt.step()) {
              // Column 0 is name, the only column selected.
              existingTriggers.add(stmt.getText(0))
            }
        }
        for (trigger in existingTriggers) {
          // Only triggers with this prefix are dropped; every other trigger in the file is kept.
          if (trigger.startsWith("room_fts_content_sync_")) {
            // IF EXISTS keeps the drop from failing when the trigger is already gone.
            connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
          }
        }
      }

      // Compares the expected table layouts with the ones found in the database
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The capacity 23 equals the column count of the data CREATE statement. Each Column gives
        // the name, the declared type, a not-null flag and the primary-key position, where 0 means
        // not part of the key. For example, nIndexTastingApp is NOT NULL in the CREATE, so its
        // flag is true.
        val _columnsdata = HashMap<String, TableInfo.Column>(23)
        _columnsdata.put("sFileStructure", TableInfo.Column("sFileStructure", "TEXT", false, 0, null, 1))
        _columnsdata.put("nIndexTastingApp", TableInfo.Column("nIndexTastingApp", "INTEGER", true, 0, null, 1))
        _columnsdata.put("sTastingParameter", TableInfo.Column("sTastingParameter", "TEXT", false, 0, null, 1))
        _columnsdata.put("sImage", TableInfo.Column("sImage", "TEXT", false, 0, null, 1))
        _columnsdata.put("sFileNameDE", TableInfo.Column("sFileNameDE", "TEXT", false, 0, null, 1))
        _columnsdata.put("sFileNameEN", TableInfo.Column("sFileNameEN", "TEXT", false, 0, null, 1))
        _columnsdata.put("sFileNameFR", TableInfo.Column("sFileNameFR", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDescriptionDE", TableInfo.Column("sDescriptionDE", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDescriptionEN", TableInfo.Column("sDescriptionEN", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDescriptionFR", TableInfo.Column("sDescriptionFR", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameDE", TableInfo.Column("sDeguNameDE", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameLittleDE", TableInfo.Column("sDeguNameLittleDE", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameLotsDE", TableInfo.Column("sDeguNameLotsDE", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameEN", TableInfo.Column("sDeguNameEN", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameLittleEN", TableInfo.Column("sDeguNameLittleEN", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameLotsEN", TableInfo.Column("sDeguNameLotsEN", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameFR", TableInfo.Column("sDeguNameFR", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameLittleFR", TableInfo.Column("sDeguNameLittleFR", "TEXT", false, 0, null, 1))
        _columnsdata.put("sDeguNameLotsFR", TableInfo.Column("sDeguNameLotsFR", "TEXT", false, 0, null, 1))
        _columnsdata.put("sRecipeDE", TableInfo.Column("sRecipeDE", "TEXT", false, 0, null, 1))
        _columnsdata.put("sRecipeEN", TableInfo.Column("sRecipeEN", "TEXT", false, 0, null, 1))
        _columnsdata.put("sRecipeFR", TableInfo.Column("sRecipeFR", "TEXT", false, 0, null, 1))
        // id is the only key column of data, so its position is 1; a composite key would number
        // its columns 1, 2 and so on.
        _columnsdata.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        // The tables declare no foreign keys or indices, so these sets stay empty
        val _foreignKeysdata: Set<Nothing> = HashSet(0)
        val _indicesdata: Set<Nothing> = HashSet(0)
        val _infodata: TableInfo = TableInfo("data", _columnsdata, _foreignKeysdata, _indicesdata)
        // TableInfo.read builds the same structure from the live file, so equals compares the
        // declared layout against what SQLite reports for the table.
        val _existingdata: TableInfo = TableInfo.read(connection, "data")
        // Checking stops at the first mismatch: a failure names only one table, and the tables
        // after it are not read.
        if (!_infodata.equals(_existingdata)) {
          // The message prints both layouts, so Expected can be compared against Found to see
          // which column differs.
          return RoomOpenDelegate.ValidationResult(false, "data(com.bravavex.mibetra.data.local.DataInstance).\n" +
                          " Expected:\n" + _infodata + "\n" + " Found:\n" + _existingdata)
        }
        // 17 matches the tasting columns. id is TEXT yet still has key position 1, because PRIMARY
        // KEY(`id`) is declared at table level.
        val _columnstasting = HashMap<String, TableInfo.Column>(17)
        _columnstasting.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnstasting.put("wineName", TableInfo.Column("wineName", "TEXT", true, 0, null, 1))
        _columnstasting.put("wineProducer", TableInfo.Column("wineProducer", "TEXT", true, 0, null, 1))
        _columnstasting.put("wineRegion", TableInfo.Column("wineRegion", "TEXT", true, 0, null, 1))
        _columnstasting.put("image", TableInfo.Column("image", "TEXT", false, 0, null, 1))
        _columnstasting.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, 1))
        _columnstasting.put("owner", TableInfo.Column("owner", "TEXT", true, 0, null, 1))
        _columnstasting.put("friendsTasting", TableInfo.Column("friendsTasting", "INTEGER", true, 0, null, 1))
        _columnstasting.put("inviteCode", TableInfo.Column("inviteCode", "TEXT", true, 0, null, 1))
        _columnstasting.put("groupLimit", TableInfo.Column("groupLimit", "INTEGER", true, 0, null, 1))
        _columnstasting.put("blindTasting", TableInfo.Column("blindTasting", "INTEGER", true, 0, null, 1))
        _columnstasting.put("scoringSystem", TableInfo.Column("scoringSystem", "INTEGER", true, 0, null, 1))
        _columnstasting.put("winePseudo", TableInfo.Column("winePseudo", "TEXT", true, 0, null, 1))
        _columnstasting.put("showWineData", TableInfo.Column("showWineData", "INTEGER", true, 0, null, 1))
        _columnstasting.put("showSummary", TableInfo.Column("showSummary", "INTEGER", true, 0, null, 1))
        _columnstasting.put("showDetailed", TableInfo.Column("showDetailed", "INTEGER", true, 0, null, 1))
        // locked is the one nullable INTEGER here, matching `locked INTEGER` without NOT NULL in
        // the CREATE.
        _columnstasting.put("locked", TableInfo.Column("locked", "INTEGER", false, 0, null, 1))
        val _foreignKeystasting: Set<Nothing> = HashSet(0)
        val _indicestasting: Set<Nothing> = HashSet(0)
        val _infotasting: TableInfo = TableInfo("tasting", _columnstasting, _foreignKeystasting,
                _indicestasting)
        val _existingtasting: TableInfo = TableInfo.read(connection, "tasting")
        if (!_infotasting.equals(_existingtasting)) {
          return RoomOpenDelegate.ValidationResult(false, "tasting(com.bravavex.mibetra.data.tasting.Tasting).\n" +
                          " Expected:\n" + _infotasting + "\n" + " Found:\n" + _existingtasting)
        }
        // Seven columns: amount and the two ids are NOT NULL, while fileStructure, customTitle,
        // note and rating accept null.
        val _columnstastingData = HashMap<String, TableInfo.Column>(7)
        _columnstastingData.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnstastingData.put("tastingID", TableInfo.Column("tastingID", "TEXT", true, 0, null, 1))
        _columnstastingData.put("fileStructure", TableInfo.Column("fileStructure", "TEXT", false, 0, null, 1))
        _columnstastingData.put("customTitle", TableInfo.Column("customTitle", "TEXT", false, 0, null, 1))
        _columnstastingData.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null, 1))
        _columnstastingData.put("note", TableInfo.Column("note", "TEXT", false, 0, null, 1))
        _columnstastingData.put("rating", TableInfo.Column("rating", "TEXT", false, 0, null, 1))
        val _foreignKeystastingData: Set<Nothing> = HashSet(0)
        val _indicestastingData: Set<Nothing> = HashSet(0)
        val _infotastingData: TableInfo = TableInfo("tastingData", _columnstastingData,
                _foreignKeystastingData, _indicestastingData)
        val _existingtastingData: TableInfo = TableInfo.read(connection, "tastingData")
        if (!_infotastingData.equals(_existingtastingData)) {
          return RoomOpenDelegate.ValidationResult(false, "tastingData(com.bravavex.mibetra.data.tastingData.TastingData).\n" +
                          " Expected:\n" + _infotastingData + "\n" + " Found:\n" +
                          _existingtastingData)
        }
        // The CREATE lists tastingID before id, but columns are matched by name through a map, so
        // column order in the table does not affect the check.
        val _columnscurrentTasting = HashMap<String, TableInfo.Column>(2)
        _columnscurrentTasting.put("tastingID", TableInfo.Column("tastingID", "TEXT", true, 0, null, 1))
        _columnscurrentTasting.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeyscurrentTasting: Set<Nothing> = HashSet(0)
        val _indicescurrentTasting: Set<Nothing> = HashSet(0)
        val _infocurrentTasting: TableInfo = TableInfo("currentTasting", _columnscurrentTasting,
                _foreignKeyscurrentTasting, _indicescurrentTasting)
        val _existingcurrentTasting: TableInfo = TableInfo.read(connection, "currentTasting")
        if (!_infocurrentTasting.equals(_existingcurrentTasting)) {
          return RoomOpenDelegate.ValidationResult(false, "currentTasting(com.bravavex.mibetra.data.local.CurrentTasting).\n" +
                          " Expected:\n" + _infocurrentTasting + "\n" + " Found:\n" +
                          _existingcurrentTasting)
        }
        // Six entries, one per user column; email is the only one whose not-null flag is false.
        val _columnsuser = HashMap<String, TableInfo.Column>(6)
        _columnsuser.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsuser.put("AccessPlan", TableInfo.Column("AccessPlan", "TEXT", true, 0, null, 1))
        _columnsuser.put("Nickname", TableInfo.Column("Nickname", "TEXT", true, 0, null, 1))
        _columnsuser.put("StoreReview", TableInfo.Column("StoreReview", "INTEGER", true, 0, null, 1))
        _columnsuser.put("scoring", TableInfo.Column("scoring", "INTEGER", true, 0, null, 1))
        _columnsuser.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        val _foreignKeysuser: Set<Nothing> = HashSet(0)
        val _indicesuser: Set<Nothing> = HashSet(0)
        val _infouser: TableInfo = TableInfo("user", _columnsuser, _foreignKeysuser, _indicesuser)
        val _existinguser: TableInfo = TableInfo.read(connection, "user")
        if (!_infouser.equals(_existinguser)) {
          return RoomOpenDelegate.ValidationResult(false, "user(com.bravavex.mibetra.data.user.User).\n" + " Expected:\n" + _infouser +
                          "\n" + " Found:\n" + _existinguser)
        }
        // Reached only when all five tables match; null means there is no error message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
  }
