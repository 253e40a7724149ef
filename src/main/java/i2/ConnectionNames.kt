package i2

import androidx.sqlite.SQLiteConnection

// The obfuscated name the first commit's DAO-insert callbacks cast their connection to.
typealias a_2 = SQLiteConnection

// The statement TastingScreenKt's foreign-key reader steps through.
typealias c_2 = androidx.sqlite.SQLiteStatement
