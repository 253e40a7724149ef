package app.tasting3

/**
 * Equality, hashCode, copy and toString cover only the constructor properties.
 */
data class DataInstance(
    val sFileStructure: String? = null,
    val nIndexTastingApp: Int = 0,
    val sTastingParameter: String? = null,
    val sImage: String? = null,
    val sFileNameDE: String? = null,
    val sFileNameEN: String? = null,
    val sFileNameFR: String? = null,
    val sDescriptionDE: String? = null,
    val sDescriptionEN: String? = null,
    val sDescriptionFR: String? = null,
    val sDeguNameDE: String? = null,
    val sDeguNameLittleDE: String? = null,
    val sDeguNameLotsDE: String? = null,
    val sDeguNameEN: String? = null,
    val sDeguNameLittleEN: String? = null,
    val sDeguNameLotsEN: String? = null,
    val sDeguNameFR: String? = null,
    val sDeguNameLittleFR: String? = null,
    val sDeguNameLotsFR: String? = null,
    val sRecipeDE: String? = null,
    val sRecipeEN: String? = null,
    val sRecipeFR: String? = null) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var rowVersion: Int = 0
}
