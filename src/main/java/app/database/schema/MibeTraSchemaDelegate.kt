package app.database.schema

import androidx.room.RoomOpenDelegate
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
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `data` (`sFileStructure` TEXT, `nIndexTastingApp` INTEGER NOT NULL, `sTastingParameter` TEXT, `sImage` TEXT, `sFileNameDE` TEXT, `sFileNameEN` TEXT, `sFileNameFR` TEXT, `sDescriptionDE` TEXT, `sDescriptionEN` TEXT, `sDescriptionFR` TEXT, `sDeguNameDE` TEXT, `sDeguNameLittleDE` TEXT, `sDeguNameLotsDE` TEXT, `sDeguNameEN` TEXT, `sDeguNameLittleEN` TEXT, `sDeguNameLotsEN` TEXT, `sDeguNameFR` TEXT, `sDeguNameLittleFR` TEXT, `sDeguNameLotsFR` TEXT, `sRecipeDE` TEXT, `sRecipeEN` TEXT, `sRecipeFR` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tasting` (`id` TEXT NOT NULL, `wineName` TEXT NOT NULL, `wineProducer` TEXT NOT NULL, `wineRegion` TEXT NOT NULL, `image` TEXT, `createdAt` TEXT NOT NULL, `owner` TEXT NOT NULL, `friendsTasting` INTEGER NOT NULL, `inviteCode` TEXT NOT NULL, `groupLimit` INTEGER NOT NULL, `blindTasting` INTEGER NOT NULL, `scoringSystem` INTEGER NOT NULL, `winePseudo` TEXT NOT NULL, `showWineData` INTEGER NOT NULL, `showSummary` INTEGER NOT NULL, `showDetailed` INTEGER NOT NULL, `locked` INTEGER, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `tastingData` (`id` TEXT NOT NULL, `tastingID` TEXT NOT NULL, `fileStructure` TEXT, `customTitle` TEXT, `amount` INTEGER NOT NULL, `note` TEXT, `rating` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `currentTasting` (`tastingID` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `AccessPlan` TEXT NOT NULL, `Nickname` TEXT NOT NULL, `StoreReview` INTEGER NOT NULL, `scoring` INTEGER NOT NULL, `email` TEXT, PRIMARY KEY(`id`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The row always uses id 42 and INSERT OR REPLACE, so the table keeps one hash row that is
        // overwritten rather than duplicated. The value must equal the first hash passed to the
        // constructor, and any change to a CREATE statement here or to the layouts in g needs a
        // new pair of hashes.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3b3594d4a76d3523d9d13e7c61eb269')"
        )
      }

      // Drops all entity tables
      override fun dropAllTables(connection: SQLiteConnection) {
        // This list must name the same five tables the create method makes. room_master_table is
        // not dropped here.
        connection.execSQL("DROP TABLE IF EXISTS `data`")
        connection.execSQL("DROP TABLE IF EXISTS `tasting`")
        connection.execSQL("DROP TABLE IF EXISTS `tastingData`")
        connection.execSQL("DROP TABLE IF EXISTS `currentTasting`")
        connection.execSQL("DROP TABLE IF EXISTS `user`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Sets up the modification log table on writable connections and starts the invalidation client, if any
      public override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Drops the FTS content sync triggers
      public override fun onPreMigrate(connection: SQLiteConnection) {
        val existingTriggers = mutableListOf<String>()
        // The trigger names are collected first and dropped only after use has closed the
        // statement, so the schema is not changed while the sqlite_master query is still open.
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { stmt ->
            while (stmt.step()) {
              existingTriggers.add(stmt.getText(0))
            }
        }
        for (trigger in existingTriggers) {
          // Only triggers with this prefix are dropped, and every other trigger is left in place.
          if (trigger.startsWith("room_fts_content_sync_")) {
            connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
          }
        }
      }

      // Compares the expected table layouts with the ones found in the database
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // The map is sized to the 23 columns of `data`. The other maps are sized the same way,
        // with 17, 7, 2 and 6 columns.
        val _columnsdata = HashMap<String, g2.e>(23)
        _columnsdata.put("sFileStructure", g2.e(0, 1, "sFileStructure", "TEXT", null, false))
        _columnsdata.put("nIndexTastingApp", g2.e(0, 1, "nIndexTastingApp", "INTEGER", null, true))
        _columnsdata.put("sTastingParameter", g2.e(0, 1, "sTastingParameter", "TEXT", null, false))
        _columnsdata.put("sImage", g2.e(0, 1, "sImage", "TEXT", null, false))
        _columnsdata.put("sFileNameDE", g2.e(0, 1, "sFileNameDE", "TEXT", null, false))
        _columnsdata.put("sFileNameEN", g2.e(0, 1, "sFileNameEN", "TEXT", null, false))
        _columnsdata.put("sFileNameFR", g2.e(0, 1, "sFileNameFR", "TEXT", null, false))
        _columnsdata.put("sDescriptionDE", g2.e(0, 1, "sDescriptionDE", "TEXT", null, false))
        _columnsdata.put("sDescriptionEN", g2.e(0, 1, "sDescriptionEN", "TEXT", null, false))
        _columnsdata.put("sDescriptionFR", g2.e(0, 1, "sDescriptionFR", "TEXT", null, false))
        _columnsdata.put("sDeguNameDE", g2.e(0, 1, "sDeguNameDE", "TEXT", null, false))
        _columnsdata.put("sDeguNameLittleDE", g2.e(0, 1, "sDeguNameLittleDE", "TEXT", null, false))
        _columnsdata.put("sDeguNameLotsDE", g2.e(0, 1, "sDeguNameLotsDE", "TEXT", null, false))
        _columnsdata.put("sDeguNameEN", g2.e(0, 1, "sDeguNameEN", "TEXT", null, false))
        _columnsdata.put("sDeguNameLittleEN", g2.e(0, 1, "sDeguNameLittleEN", "TEXT", null, false))
        _columnsdata.put("sDeguNameLotsEN", g2.e(0, 1, "sDeguNameLotsEN", "TEXT", null, false))
        _columnsdata.put("sDeguNameFR", g2.e(0, 1, "sDeguNameFR", "TEXT", null, false))
        _columnsdata.put("sDeguNameLittleFR", g2.e(0, 1, "sDeguNameLittleFR", "TEXT", null, false))
        _columnsdata.put("sDeguNameLotsFR", g2.e(0, 1, "sDeguNameLotsFR", "TEXT", null, false))
        _columnsdata.put("sRecipeDE", g2.e(0, 1, "sRecipeDE", "TEXT", null, false))
        _columnsdata.put("sRecipeEN", g2.e(0, 1, "sRecipeEN", "TEXT", null, false))
        _columnsdata.put("sRecipeFR", g2.e(0, 1, "sRecipeFR", "TEXT", null, false))
        // Only id has 1 as its first argument, which matches its PRIMARY KEY. The final true marks
        // the NOT NULL columns of the CREATE statement.
        _columnsdata.put("id", g2.e(1, 1, "id", "INTEGER", null, true))
        // The tables declare no foreign keys or indices, so these sets stay empty
        val _foreignKeysdata: Set<Nothing> = HashSet(0)
        val _indicesdata: Set<Nothing> = HashSet(0)
        val _infodata: g2.h_2 = g2.h_2("data", _columnsdata, _foreignKeysdata, _indicesdata)
        val _existingdata: g2.h_2 = g2.h_2.read(connection, "data")
        // The check stops at the first table that differs and returns false with both layouts in
        // the message, so later tables are not compared.
        if (!_infodata.equals(_existingdata)) {
          return RoomOpenDelegate.ValidationResult(false, "data(com.bravavex.mibetra.data.local.DataInstance).\n" +
                          " Expected:\n" + _infodata + "\n" + " Found:\n" + _existingdata)
        }
        val _columnstasting = HashMap<String, g2.e>(17)
        _columnstasting.put("id", g2.e(1, 1, "id", "TEXT", null, true))
        _columnstasting.put("wineName", g2.e(0, 1, "wineName", "TEXT", null, true))
        _columnstasting.put("wineProducer", g2.e(0, 1, "wineProducer", "TEXT", null, true))
        _columnstasting.put("wineRegion", g2.e(0, 1, "wineRegion", "TEXT", null, true))
        _columnstasting.put("image", g2.e(0, 1, "image", "TEXT", null, false))
        _columnstasting.put("createdAt", g2.e(0, 1, "createdAt", "TEXT", null, true))
        _columnstasting.put("owner", g2.e(0, 1, "owner", "TEXT", null, true))
        _columnstasting.put("friendsTasting", g2.e(0, 1, "friendsTasting", "INTEGER", null, true))
        _columnstasting.put("inviteCode", g2.e(0, 1, "inviteCode", "TEXT", null, true))
        _columnstasting.put("groupLimit", g2.e(0, 1, "groupLimit", "INTEGER", null, true))
        _columnstasting.put("blindTasting", g2.e(0, 1, "blindTasting", "INTEGER", null, true))
        _columnstasting.put("scoringSystem", g2.e(0, 1, "scoringSystem", "INTEGER", null, true))
        _columnstasting.put("winePseudo", g2.e(0, 1, "winePseudo", "TEXT", null, true))
        _columnstasting.put("showWineData", g2.e(0, 1, "showWineData", "INTEGER", null, true))
        _columnstasting.put("showSummary", g2.e(0, 1, "showSummary", "INTEGER", null, true))
        _columnstasting.put("showDetailed", g2.e(0, 1, "showDetailed", "INTEGER", null, true))
        // locked is the only nullable column in `tasting`, which matches its plain INTEGER
        // declaration without NOT NULL.
        _columnstasting.put("locked", g2.e(0, 1, "locked", "INTEGER", null, false))
        val _foreignKeystasting: Set<Nothing> = HashSet(0)
        val _indicestasting: Set<Nothing> = HashSet(0)
        val _infotasting: g2.h_2 = g2.h_2("tasting", _columnstasting, _foreignKeystasting,
                _indicestasting)
        val _existingtasting: g2.h_2 = g2.h_2.read(connection, "tasting")
        if (!_infotasting.equals(_existingtasting)) {
          return RoomOpenDelegate.ValidationResult(false, "tasting(com.bravavex.mibetra.data.tasting.Tasting).\n" +
                          " Expected:\n" + _infotasting + "\n" + " Found:\n" + _existingtasting)
        }
        val _columnstastingData = HashMap<String, g2.e>(7)
        _columnstastingData.put("id", g2.e(1, 1, "id", "TEXT", null, true))
        _columnstastingData.put("tastingID", g2.e(0, 1, "tastingID", "TEXT", null, true))
        _columnstastingData.put("fileStructure", g2.e(0, 1, "fileStructure", "TEXT", null, false))
        _columnstastingData.put("customTitle", g2.e(0, 1, "customTitle", "TEXT", null, false))
        _columnstastingData.put("amount", g2.e(0, 1, "amount", "INTEGER", null, true))
        _columnstastingData.put("note", g2.e(0, 1, "note", "TEXT", null, false))
        _columnstastingData.put("rating", g2.e(0, 1, "rating", "TEXT", null, false))
        val _foreignKeystastingData: Set<Nothing> = HashSet(0)
        val _indicestastingData: Set<Nothing> = HashSet(0)
        val _infotastingData: g2.h_2 = g2.h_2("tastingData", _columnstastingData,
                _foreignKeystastingData, _indicestastingData)
        val _existingtastingData: g2.h_2 = g2.h_2.read(connection, "tastingData")
        if (!_infotastingData.equals(_existingtastingData)) {
          return RoomOpenDelegate.ValidationResult(false, "tastingData(com.bravavex.mibetra.data.tastingData.TastingData).\n" +
                          " Expected:\n" + _infotastingData + "\n" + " Found:\n" +
                          _existingtastingData)
        }
        val _columnscurrentTasting = HashMap<String, g2.e>(2)
        _columnscurrentTasting.put("tastingID", g2.e(0, 1, "tastingID", "TEXT", null, true))
        _columnscurrentTasting.put("id", g2.e(1, 1, "id", "INTEGER", null, true))
        val _foreignKeyscurrentTasting: Set<Nothing> = HashSet(0)
        val _indicescurrentTasting: Set<Nothing> = HashSet(0)
        val _infocurrentTasting: g2.h_2 = g2.h_2("currentTasting", _columnscurrentTasting,
                _foreignKeyscurrentTasting, _indicescurrentTasting)
        val _existingcurrentTasting: g2.h_2 = g2.h_2.read(connection, "currentTasting")
        if (!_infocurrentTasting.equals(_existingcurrentTasting)) {
          return RoomOpenDelegate.ValidationResult(false, "currentTasting(com.bravavex.mibetra.data.local.CurrentTasting).\n" +
                          " Expected:\n" + _infocurrentTasting + "\n" + " Found:\n" +
                          _existingcurrentTasting)
        }
        val _columnsuser = HashMap<String, g2.e>(6)
        _columnsuser.put("id", g2.e(1, 1, "id", "TEXT", null, true))
        _columnsuser.put("AccessPlan", g2.e(0, 1, "AccessPlan", "TEXT", null, true))
        _columnsuser.put("Nickname", g2.e(0, 1, "Nickname", "TEXT", null, true))
        _columnsuser.put("StoreReview", g2.e(0, 1, "StoreReview", "INTEGER", null, true))
        _columnsuser.put("scoring", g2.e(0, 1, "scoring", "INTEGER", null, true))
        _columnsuser.put("email", g2.e(0, 1, "email", "TEXT", null, false))
        val _foreignKeysuser: Set<Nothing> = HashSet(0)
        val _indicesuser: Set<Nothing> = HashSet(0)
        val _infouser: g2.h_2 = g2.h_2("user", _columnsuser, _foreignKeysuser, _indicesuser)
        val _existinguser: g2.h_2 = g2.h_2.read(connection, "user")
        if (!_infouser.equals(_existinguser)) {
          return RoomOpenDelegate.ValidationResult(false, "user(com.bravavex.mibetra.data.user.User).\n" + " Expected:\n" + _infouser +
                          "\n" + " Found:\n" + _existinguser)
        }
        // Reaching this line means all five tables matched their expected layouts.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
  }
