package app.promo

/**
 * The promo document as TastingCallback reads it from the cloud: type 1 shows the popup
 * delaySeconds after the start, again only after maxAgeDays; the texts come in EN, DE and FR.
 */
data class PromoInfo(
    val type: Int,
    val iapCode: String,
    val delaySeconds: Int,
    val maxAgeDays: Int,
    val imageName: String,
    val titleEN: String,
    val titleDE: String,
    val titleFR: String,
    val textEN: String,
    val textDE: String,
    val textFR: String,
    val textMainScreenEN: String,
    val textMainScreenDE: String,
    val textMainScreenFR: String,
    val button1EN: String,
    val button1DE: String,
    val button1FR: String,
    val button2EN: String,
    val button2DE: String,
    val button2FR: String,
    val buttonPromoEN: String,
    val buttonPromoDE: String,
    val buttonPromoFR: String,
)
