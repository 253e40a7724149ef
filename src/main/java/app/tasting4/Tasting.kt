package app.tasting4

import java.util.Date
import java.util.UUID

/**
 * The no-argument constructor gives a fresh random id, the current time as Date text, group limit
 * 10 and scoring system 5, and false or empty elsewhere, including locked.
 */
data class Tasting(
    @JvmField var tastingId: String,
    var wineName: String,
    var wineProducer: String,
    var wineRegion: String,
    var image: String?,
    val createdAt: String,
    var owner : String,
    var friendsTasting : Boolean,
    var inviteCode : String,
    var groupLimit : Int,
    var blindTasting : Boolean,
    var scoringSystem : Int,
    var winePseudo : String,
    val showWineData : Boolean,
    val showSummary : Boolean,
    val showDetailed : Boolean,
    val locked : Boolean?,


    ) {
    // No-argument constructor
    constructor() : this(
        UUID.randomUUID().toString(),  // Generate a new random UUID as a string
        "",  // Empty string for wine name
        "",  // Empty string for winery
        "",  // Empty string for wine region
        null,
        Date().toString(),
        "",
        false,
        "",
        10,
        false,
        5,
        "",
        false,
        false,
        false,
        false
    )
}
