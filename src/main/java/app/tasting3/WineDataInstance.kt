/*
 * One wine's record: file structure, app index, tasting parameter, image, and German, English and
 * French names, descriptions, degu names and recipes, each defaulting to null or 0.
 */
package app.tasting3

data class WineDataInstance(
    @JvmField val fileStructure: String? = null,
    val indexTastingApp: Int = 0,
    val tastingParameter: String? = null,
    val image: String? = null,
    val fileNameDE: String? = null,
    val fileNameEN: String? = null,
    val fileNameFR: String? = null,
    val descriptionDE: String? = null,
    val descriptionEN: String? = null,
    val descriptionFR: String? = null,
    val deguNameDE: String? = null,
    val deguNameLittleDE: String? = null,
    val deguNameLotsDE: String? = null,
    val deguNameEN: String? = null,
    val deguNameLittleEN: String? = null,
    val deguNameLotsEN: String? = null,
    val deguNameFR: String? = null,
    val deguNameLittleFR: String? = null,
    val deguNameLotsFR: String? = null,
    val recipeDE: String? = null,
    val recipeEN: String? = null,
    val recipeFR: String? = null) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts again at 0.
     */
    var rowVersion: Int = 0
}
