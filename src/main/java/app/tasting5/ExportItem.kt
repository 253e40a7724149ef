package app.tasting5

/**
 * Entry with a rating key, its amount, a custom title and the tasting parameter.
 */
data class ExportItem(
        val sFileStructure: String,
        var amount: Int,
        var customTitle: String,
        val sTastingParameter: String) {
    /**
     * The output starts with "OF(" rather than the class name, for example
     * OF(sFileStructure=40-20, amount=2, customTitle=, sTastingParameter=x).
     */
    override fun toString(): String { return "OF(" +
                "sFileStructure=$sFileStructure, " +
                "amount=$amount, " +
                "customTitle=$customTitle, " +
                "sTastingParameter=$sTastingParameter)"
    }
}
