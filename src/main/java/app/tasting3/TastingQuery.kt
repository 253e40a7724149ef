/*
 * Runs one fixed database action, or one text rule, per instance, chosen by the opcode given at
 * construction. Each instance is used as a one-argument function. Opcodes 0 to 9 cast the target
 * to a SQLiteConnection and prepare a single statement. The constructor argument is bound as that
 * statement's only parameter, and the result is a list of rows, at most one row, or null for
 * writes. Any other opcode casts the target to a String instead. A target of the wrong kind
 * therefore fails with a ClassCastException before any SQL runs.
 */
package app.tasting3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.tasting4.Tasting
import tasting.TastingData
import tasting.TastingDataExtended

/**
 * The argument and opcode are fixed for the life of the instance, so one instance always repeats
 * the same action with the same parameter; a different tasting id needs a new instance.
 */
class TastingQuery(
	val argument: String?,
	val opcode: Int
) : (Any?) -> Any? {

	// The opcode selects which statement (or text update) this instance performs
	override fun invoke(target: Any?): Any? {
		// Every branch returns from inside a `use` block or right after one, so each prepared
		// statement is closed even when reading a row throws.
		return when (opcode) {
			// When the argument is null, the bound NULL makes `tastingID=?` evaluate to unknown
			// for every row, so nothing is deleted rather than everything.
			0 -> {
				val connection = target as SQLiteConnection
				connection.prepare("DELETE FROM currentTasting WHERE tastingID=?").use { st ->
					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					st.step()
				}

				// The step result is dropped and null is returned, so the caller cannot tell how
				// many rows were removed.
				null
			}

			1 -> {
				val connection = target as SQLiteConnection
				// LIKE lets the caller pass % and _ wildcards; for example "a%" matches every
				// sFileStructure starting with "a", and a null argument matches no row.
				connection.prepare("SELECT * FROM data WHERE sFileStructure LIKE ?").use { st ->

					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					// Column positions are looked up by name once, before stepping, so the per-row
					// reads do not depend on the table's column order; a missing column throws
					// here before any row is read.
					val sFileStructure = getColumnIndexOrThrow(st, "sFileStructure")
					val nIndexTastingApp = getColumnIndexOrThrow(st, "nIndexTastingApp")
					val sTastingParameter = getColumnIndexOrThrow(st, "sTastingParameter")
					val sImage = getColumnIndexOrThrow(st, "sImage")
					val sFileNameDE = getColumnIndexOrThrow(st, "sFileNameDE")
					val sFileNameEN = getColumnIndexOrThrow(st, "sFileNameEN")
					val sFileNameFR = getColumnIndexOrThrow(st, "sFileNameFR")
					val sDescriptionDE = getColumnIndexOrThrow(st, "sDescriptionDE")
					val sDescriptionEN = getColumnIndexOrThrow(st, "sDescriptionEN")
					val sDescriptionFR = getColumnIndexOrThrow(st, "sDescriptionFR")
					val sDeguNameDE = getColumnIndexOrThrow(st, "sDeguNameDE")
					val sDeguNameLittleDE = getColumnIndexOrThrow(st, "sDeguNameLittleDE")
					val sDeguNameLotsDE = getColumnIndexOrThrow(st, "sDeguNameLotsDE")
					val sDeguNameEN = getColumnIndexOrThrow(st, "sDeguNameEN")
					val sDeguNameLittleEN = getColumnIndexOrThrow(st, "sDeguNameLittleEN")
					val sDeguNameLotsEN = getColumnIndexOrThrow(st, "sDeguNameLotsEN")
					val sDeguNameFR = getColumnIndexOrThrow(st, "sDeguNameFR")
					val sDeguNameLittleFR = getColumnIndexOrThrow(st, "sDeguNameLittleFR")
					val sDeguNameLotsFR = getColumnIndexOrThrow(st, "sDeguNameLotsFR")
					val sRecipeDE = getColumnIndexOrThrow(st, "sRecipeDE")
					val sRecipeEN = getColumnIndexOrThrow(st, "sRecipeEN")
					val sRecipeFR = getColumnIndexOrThrow(st, "sRecipeFR")
					val id = getColumnIndexOrThrow(st, "id")

					// Stays empty when no row matches, so the caller gets an empty list rather
					// than null.
					val result = mutableListOf<WineDataInstance>()
					// The nullable text columns go through isNull first, so SQL NULL arrives as
					// Kotlin null. nIndexTastingApp is read with getLong and narrowed with toInt,
					// which keeps only the low 32 bits (4294967297 becomes 1).
					while (st.step()) {
						val dataRecord = WineDataInstance(

							if (st.isNull(sFileStructure)) null else st.getText(sFileStructure),
							st.getLong(nIndexTastingApp).toInt(),
							if (st.isNull(sTastingParameter)) null else st.getText(sTastingParameter),
							if (st.isNull(sImage)) null else st.getText(sImage),
							if (st.isNull(sFileNameDE)) null else st.getText(sFileNameDE),
							if (st.isNull(sFileNameEN)) null else st.getText(sFileNameEN),
							if (st.isNull(sFileNameFR)) null else st.getText(sFileNameFR),
							if (st.isNull(sDescriptionDE)) null else st.getText(sDescriptionDE),
							if (st.isNull(sDescriptionEN)) null else st.getText(sDescriptionEN),
							if (st.isNull(sDescriptionFR)) null else st.getText(sDescriptionFR),
							if (st.isNull(sDeguNameDE)) null else st.getText(sDeguNameDE),
							if (st.isNull(sDeguNameLittleDE)) null else st.getText(sDeguNameLittleDE),
							if (st.isNull(sDeguNameLotsDE)) null else st.getText(sDeguNameLotsDE),
							if (st.isNull(sDeguNameEN)) null else st.getText(sDeguNameEN),
							if (st.isNull(sDeguNameLittleEN)) null else st.getText(sDeguNameLittleEN),
							if (st.isNull(sDeguNameLotsEN)) null else st.getText(sDeguNameLotsEN),
							if (st.isNull(sDeguNameFR)) null else st.getText(sDeguNameFR),
							if (st.isNull(sDeguNameLittleFR)) null else st.getText(sDeguNameLittleFR),
							if (st.isNull(sDeguNameLotsFR)) null else st.getText(sDeguNameLotsFR),
							if (st.isNull(sRecipeDE)) null else st.getText(sRecipeDE),
							if (st.isNull(sRecipeEN)) null else st.getText(sRecipeEN),
							if (st.isNull(sRecipeFR)) null else st.getText(sRecipeFR)

						)
						// rowVersion is set after construction from the id column, so each record
						// carries its row id as well as the constructor fields.
						dataRecord.rowVersion = st.getLong(id).toInt()
						result.add(dataRecord)
					}

					result
				}
			}

			// Exact-match counterpart of opcode 1. Only the first matching row is built, and null
			// is returned when none exists.
			2 -> {
				val connection = target as SQLiteConnection


				// Unlike the other branches, the argument is force-unwrapped here, so a null
				// argument throws NullPointerException instead of binding NULL.
				connection.prepare("SELECT * FROM data WHERE sFileStructure = ? LIMIT 1").use { st ->

					st.bindText(1, argument!!)
					val sFileStructure = getColumnIndexOrThrow(st, "sFileStructure")
					val nIndexTastingApp = getColumnIndexOrThrow(st, "nIndexTastingApp")
					val sTastingParameter = getColumnIndexOrThrow(st, "sTastingParameter")
					val sImage = getColumnIndexOrThrow(st, "sImage")
					val sFileNameDE = getColumnIndexOrThrow(st, "sFileNameDE")
					val sFileNameEN = getColumnIndexOrThrow(st, "sFileNameEN")
					val sFileNameFR = getColumnIndexOrThrow(st, "sFileNameFR")
					val sDescriptionDE = getColumnIndexOrThrow(st, "sDescriptionDE")
					val sDescriptionEN = getColumnIndexOrThrow(st, "sDescriptionEN")
					val sDescriptionFR = getColumnIndexOrThrow(st, "sDescriptionFR")
					val sDeguNameDE = getColumnIndexOrThrow(st, "sDeguNameDE")
					val sDeguNameLittleDE = getColumnIndexOrThrow(st, "sDeguNameLittleDE")
					val sDeguNameLotsDE = getColumnIndexOrThrow(st, "sDeguNameLotsDE")
					val sDeguNameEN = getColumnIndexOrThrow(st, "sDeguNameEN")
					val sDeguNameLittleEN = getColumnIndexOrThrow(st, "sDeguNameLittleEN")
					val sDeguNameLotsEN = getColumnIndexOrThrow(st, "sDeguNameLotsEN")
					val sDeguNameFR = getColumnIndexOrThrow(st, "sDeguNameFR")
					val sDeguNameLittleFR = getColumnIndexOrThrow(st, "sDeguNameLittleFR")
					val sDeguNameLotsFR = getColumnIndexOrThrow(st, "sDeguNameLotsFR")
					val sRecipeDE = getColumnIndexOrThrow(st, "sRecipeDE")
					val sRecipeEN = getColumnIndexOrThrow(st, "sRecipeEN")
					val sRecipeFR = getColumnIndexOrThrow(st, "sRecipeFR")
					val id = getColumnIndexOrThrow(st, "id")

					// A single step is enough because of LIMIT 1; false means no match and yields
					// null.
					if (st.step()) {
						val dataRecord = WineDataInstance(

							if (st.isNull(sFileStructure)) null else st.getText(sFileStructure),
							st.getLong(nIndexTastingApp).toInt(),
							if (st.isNull(sTastingParameter)) null else st.getText(sTastingParameter),
							if (st.isNull(sImage)) null else st.getText(sImage),
							if (st.isNull(sFileNameDE)) null else st.getText(sFileNameDE),
							if (st.isNull(sFileNameEN)) null else st.getText(sFileNameEN),
							if (st.isNull(sFileNameFR)) null else st.getText(sFileNameFR),
							if (st.isNull(sDescriptionDE)) null else st.getText(sDescriptionDE),
							if (st.isNull(sDescriptionEN)) null else st.getText(sDescriptionEN),
							if (st.isNull(sDescriptionFR)) null else st.getText(sDescriptionFR),
							if (st.isNull(sDeguNameDE)) null else st.getText(sDeguNameDE),
							if (st.isNull(sDeguNameLittleDE)) null else st.getText(sDeguNameLittleDE),
							if (st.isNull(sDeguNameLotsDE)) null else st.getText(sDeguNameLotsDE),
							if (st.isNull(sDeguNameEN)) null else st.getText(sDeguNameEN),
							if (st.isNull(sDeguNameLittleEN)) null else st.getText(sDeguNameLittleEN),
							if (st.isNull(sDeguNameLotsEN)) null else st.getText(sDeguNameLotsEN),
							if (st.isNull(sDeguNameFR)) null else st.getText(sDeguNameFR),
							if (st.isNull(sDeguNameLittleFR)) null else st.getText(sDeguNameLittleFR),
							if (st.isNull(sDeguNameLotsFR)) null else st.getText(sDeguNameLotsFR),
							if (st.isNull(sRecipeDE)) null else st.getText(sRecipeDE),
							if (st.isNull(sRecipeEN)) null else st.getText(sRecipeEN),
							if (st.isNull(sRecipeFR)) null else st.getText(sRecipeFR)

						)
						dataRecord.rowVersion = st.getLong(id).toInt()
						dataRecord
					} else null
				}
			}

			3 -> {
				val connection = target as SQLiteConnection


				// Fetches at most one tasting by id; a null argument matches nothing and so
				// returns null.
				connection.prepare("SELECT * FROM tasting WHERE id=? LIMIT 1").use { st ->

					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					val id = getColumnIndexOrThrow(st, "id")
					val wineName = getColumnIndexOrThrow(st, "wineName")
					val wineProducer = getColumnIndexOrThrow(st, "wineProducer")
					val wineRegion = getColumnIndexOrThrow(st, "wineRegion")
					val image = getColumnIndexOrThrow(st, "image")
					val createdAt = getColumnIndexOrThrow(st, "createdAt")
					val owner = getColumnIndexOrThrow(st, "owner")
					val friendsTasting = getColumnIndexOrThrow(st, "friendsTasting")
					val inviteCode = getColumnIndexOrThrow(st, "inviteCode")
					val groupLimit = getColumnIndexOrThrow(st, "groupLimit")
					val blindTasting = getColumnIndexOrThrow(st, "blindTasting")
					val scoringSystem = getColumnIndexOrThrow(st, "scoringSystem")
					val winePseudo = getColumnIndexOrThrow(st, "winePseudo")
					val showWineData = getColumnIndexOrThrow(st, "showWineData")
					val showSummary = getColumnIndexOrThrow(st, "showSummary")
					val showDetailed = getColumnIndexOrThrow(st, "showDetailed")
					val locked = getColumnIndexOrThrow(st, "locked")

					// Flags stored as integers become booleans by comparing with zero, so 2 or -1
					// reads as true. Text columns other than image are read without an isNull
					// check.
					if (st.step()) {
						// The locked column keeps three states: null stays null, 0 becomes false,
						// and any other value becomes true.
						Tasting(
							st.getText(id),
							st.getText(wineName),
							st.getText(wineProducer),
							st.getText(wineRegion),
							if (st.isNull(image)) null else st.getText(image),
							st.getText(createdAt),
							st.getText(owner),
							st.getLong(friendsTasting).toInt() != 0,
							st.getText(inviteCode),
							st.getLong(groupLimit).toInt(),
							st.getLong(blindTasting).toInt() != 0,
							st.getLong(scoringSystem).toInt(),
							st.getText(winePseudo),
							st.getLong(showWineData).toInt() != 0,
							st.getLong(showSummary).toInt() != 0,
							st.getLong(showDetailed).toInt() != 0,

							when (st.isNull(locked)) {
								true -> null
								false -> st.getLong(locked).toInt() != 0
							}
						)
					} else null
				}
			}

			4 -> {
				val connection = target as SQLiteConnection
				// Removes the tasting row itself; its tastingData rows are removed only by opcode
				// 6, a separate call.
				connection.prepare("DELETE FROM tasting WHERE id=?").use { st ->
					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					st.step()
				}

				null
			}

			5 -> {
				val connection = target as SQLiteConnection


				// The LEFT JOIN keeps tastingData rows that have no matching data entry, with the
				// joined columns null. ORDER BY sFileStructure puts those rows first, because
				// SQLite sorts NULL before any value in ascending order.
				connection.prepare("SELECT tastingID,fileStructure,customTitle,amount,note,sFileNameDE,sFileNameEN,sFileNameFR,sDescriptionDE,sDescriptionEN,sDescriptionFR,sTastingParameter,sDeguNameLittleFR,sDeguNameLittleEN,sDeguNameLittleDE,sDeguNameLotsDE,sDeguNameLotsEN,sDeguNameLotsFR,rating FROM tastingData  LEFT JOIN data ON fileStructure=sFileStructure WHERE tastingID=? ORDER BY sFileStructure").use { st ->
					if (argument == null) st.bindNull(1) else st.bindText(1, argument)

					val result = mutableListOf<TastingDataExtended>()
					// Values are read by position in the SELECT list, not by name, so reordering
					// that list changes which field receives which value.
					while (st.step()) {
						// Reading 14, 13, 12 passes the little-name columns as DE, EN, FR, the
						// same language order as the other localized groups in the SELECT list.
						// The final two constructor parameters are always null here.
						TastingDataExtended(

							if (st.isNull(0)) null else st.getText(0),
							if (st.isNull(1)) null else st.getText(1),
							if (st.isNull(2)) null else st.getText(2),
							st.getLong(3).toInt(),
							if (st.isNull(4)) null else st.getText(4),
							if (st.isNull(5)) null else st.getText(5),
							if (st.isNull(6)) null else st.getText(6),
							if (st.isNull(7)) null else st.getText(7),
							if (st.isNull(8)) null else st.getText(8),
							if (st.isNull(9)) null else st.getText(9),
							if (st.isNull(10)) null else st.getText(10),
							if (st.isNull(11)) null else st.getText(11),
							if (st.isNull(14)) null else st.getText(14),
							if (st.isNull(13)) null else st.getText(13),
							if (st.isNull(12)) null else st.getText(12),
							if (st.isNull(15)) null else st.getText(15),
							if (st.isNull(16)) null else st.getText(16),
							if (st.isNull(17)) null else st.getText(17),
							if (st.isNull(18)) null else st.getText(18),
							null,
							null
						).also { result.add(it) }
					}

					result
				}
			}

			6 -> {
				val connection = target as SQLiteConnection
				// Clears every detail row of one tasting; a null argument deletes nothing, for the
				// same NULL comparison reason as opcode 0.
				connection.prepare("DELETE FROM tastingData WHERE tastingID=?").use { st ->
					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					st.step()
				}

				null
			}

			7 -> {
				val connection = target as SQLiteConnection


				// Returns the raw tastingData rows without the join, so no localized text is
				// attached.
				connection.prepare("SELECT * FROM tastingData WHERE tastingID=?").use { st ->

					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					val id = getColumnIndexOrThrow(st, "id")
					val tastingID = getColumnIndexOrThrow(st, "tastingID")
					val fileStructure = getColumnIndexOrThrow(st, "fileStructure")
					val customTitle = getColumnIndexOrThrow(st, "customTitle")
					val amount = getColumnIndexOrThrow(st, "amount")
					val note = getColumnIndexOrThrow(st, "note")
					val rating = getColumnIndexOrThrow(st, "rating")

					val result = mutableListOf<TastingData>()
					// id and tastingID are read with getText without a null check, while the other
					// text columns map SQL NULL to null.
					while (st.step()) {
						TastingData(

							st.getText(id),
							st.getText(tastingID),
							if (st.isNull(fileStructure)) null else st.getText(fileStructure),
							if (st.isNull(customTitle)) null else st.getText(customTitle),
							st.getLong(amount).toInt(),
							if (st.isNull(note)) null else st.getText(note),
							if (st.isNull(rating)) null else st.getText(rating)
						).also { result.add(it) }
					}

					result
				}
			}

			8 -> {
				val connection = target as SQLiteConnection
				// There is no WHERE clause, so every row of user receives the same email, and a
				// null argument sets NULL in all of them.
				connection.prepare("UPDATE user SET email=?").use { st ->
					if (argument == null) st.bindNull(1) else st.bindText(1, argument)
					st.step()
				}

				null
			}

			9 -> {
				val connection = target as SQLiteConnection
				// Like opcode 8, every user row is updated. The force-unwrap makes a null argument
				// throw before the statement runs.
				connection.prepare("UPDATE user SET nickname=?").use { st ->
					st.bindText(1, argument!!)
					st.step()
				}

				null
			}


			else -> {
				// Blank text gives way to a longer argument; other text is combined with the argument
				val text = target as String
				// Whitespace-only text counts as blank. For example, text "  " with argument "abc"
				// returns "abc", while text "   " with argument "ab" keeps the spaces.
				if (text.isBlank()) {
					// A null argument throws here. In the non-blank path, Kotlin's nullable-string
					// plus writes "null" in front of the text instead of throwing.
					if (argument!!.length > text.length) argument else text
				} else argument + text
			}
		}
	}
}
