package app.billing

import tasting.TastingDataExtended

/**
 * The form a friend's entry is built in (TastingCallback kind 12): parentID is the tasting, tastingID
 * the entry's file structure, the wine's own names and descriptions follow.
 */
internal fun TastingDataExtended(
    parentID: String?, tastingID: String?, customItem: String?, amount: Int, note: String?,
    fileName_DE: String?, fileName_EN: String?, fileName_FR: String?,
    desc_DE: String?, desc_EN: String?, desc_FR: String?, fileStructure: String?, tastingParameter: String?,
    deguNameLittle_FR: String?, deguNameLittle_EN: String?,
    deguNameLots_DE: String?, deguNameLots_EN: String?, deguNameLots_FR: String?,
    result: String?, userID: String?, nickname: String?
) = TastingDataExtended(
    parentID, tastingID ?: fileStructure, customItem, amount, note, fileName_DE, fileName_EN, fileName_FR,
    desc_DE, desc_EN, desc_FR, tastingParameter, null, deguNameLittle_EN, deguNameLittle_FR,
    deguNameLots_DE, deguNameLots_EN, deguNameLots_FR, result, userID, nickname
)
