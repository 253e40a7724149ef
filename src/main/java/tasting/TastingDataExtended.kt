/*
 * Combines a tasting row's own fields with DE, EN and FR variants of file name, description,
 * sDeguNameLittle and sDeguNameLots, plus sTastingParameter, userID and nickname.
 */
package tasting

/**
 * Every field except amount is nullable, so even tastingID may be absent.
 */
data class TastingDataExtended(

    val tastingID: String?,

    val fileStructure: String?,

    val customTitle: String?,

    val amount: Int,

    val note: String?,

    val sFileNameDE: String?,

    val sFileNameEN: String?,

    val sFileNameFR: String?,

    val sDescriptionDE: String?,

    val sDescriptionEN: String?,

    val sDescriptionFR: String?,

    val sTastingParameter: String?,

    val sDeguNameLittleDE: String?,
    val sDeguNameLittleEN: String?,
    val sDeguNameLittleFR: String?,
    val sDeguNameLotsDE: String?,
    val sDeguNameLotsEN: String?,
    val sDeguNameLotsFR: String?,

    val rating: String?,

    val userID: String?,
    val nickname: String?
)
