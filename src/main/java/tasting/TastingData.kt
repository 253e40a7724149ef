/*
 * Holds one tasting row; id gets a fresh random UUID string unless a value is passed.
 */
package tasting

import java.util.UUID

data class TastingData(
    val id: String = UUID.randomUUID().toString(),

    val tastingID: String,

    val fileStructure: String?,

    val customTitle: String?  = null,

    val amount: Int,

    val note: String?  = null,

    val rating: String? = null
)
