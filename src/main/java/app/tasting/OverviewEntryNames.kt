/*
 * Renames TastingDataExtended fields for the overview sections. Each getter passes its field
 * through unchanged, so an absent field reads as null.
 */
package app.tasting

import tasting.TastingDataExtended

// The names the participants' overview (ScreenUtils.CategorySection and ListSection) reads a
// chosen term by: its code, its vocabulary names, its note, its score and its tasting parameter.
internal val TastingDataExtended.wineName: String? get() = fileStructure
internal val TastingDataExtended.name: String? get() = sFileNameEN
internal val TastingDataExtended.nameDe: String? get() = sFileNameDE
internal val TastingDataExtended.nameFr: String? get() = sFileNameFR
internal val TastingDataExtended.supplement: String? get() = note
internal val TastingDataExtended.extra: String? get() = rating
internal val TastingDataExtended.category: String? get() = sTastingParameter
