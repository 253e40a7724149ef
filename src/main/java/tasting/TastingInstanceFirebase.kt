package tasting

/**
 * Shape of a tasting document read from the TastingData collection.
 */
data class TastingInstanceFirebase(
    val id: String, // ID des Tastings
    val fileStructure: String, // Aufbau/Struktur des Tastings
    val customTitle: String?, // Optionaler eigener Titel des Tastings
    val amount: Int,
    val note: String?, // Optionale Notiz zum Tasting
    val rating: String? // Bewertung des Tastings (optional)
)
