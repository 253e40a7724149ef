/*
 * Moves a MibeTraViewModel's code browsing to the level that fits a given code, after first
 * copying regionName into keyword2Mutable. Four fixed codes open their own child level and one
 * fixed code only refreshes the subtitle. Any other code sets the pattern of its grandparent level
 * and then selects a structure through onStructureClicked. A null code does nothing, and the
 * structure scan reads structuresMutable right after setCodePattern returns.
 */
package app.account.ui

import app.tasting5.MibeTraViewModel

class CodeSelectionCoroutine(
    val code: String?,
    val viewModel: MibeTraViewModel,
    val regionName: String?
) {
    suspend operator fun invoke() {
        code?.let {
            // A null regionName leaves the keyword as an empty string.
            viewModel.keyword2Mutable.value = regionName ?:""
            when(it){
                "40-20-10" -> {
                    // For these four codes the pattern is the code plus "-__", so the level below
                    // the code is listed; for example "40-20-10" gives "40-20-10-__".
                    viewModel.setCodePattern("40-20-10-__")
                }
                "40-20-20" -> {
                    viewModel.setCodePattern("40-20-20-__")
                }
                "40-20-30" -> {
                    viewModel.setCodePattern("40-20-30-__")
                }
                "40-20-40" -> {
                    viewModel.setCodePattern("40-20-40-__")
                }
                "40-20-40-50" -> {
                    viewModel.updateSubtitle()
                }
                else -> {
                    // Go back one level and select the structure the code belongs to
                    if (it.contains("CN")) {
                        // Example: "40-20-30-80-CN12" gives index "40-20-30-80", lastIndex
                        // "40-20-30" and the pattern "40-20-30-__".
                        val index = it.substring(0, it.indexOf("-CN"))
                        val lastIndex = index.substring(0, index.lastIndexOf("-"))
                        val newCodePattern = "$lastIndex-__"
                        viewModel.setCodePattern(newCodePattern)

                        var i = 0
                        var index2= 0
                        // The last structure whose fileStructure contains the prefix wins. If none
                        // match, structure 0 is selected.
                        for(item in viewModel.structuresMutable.value) {
                            if(item.fileStructure!!.contains(it.substring(0,it.indexOf("-CN")))) {
                                index2 = i
                            }
                            i++
                        }
                        viewModel.onStructureClicked(index2)

                    } else {
                        // Example: "40-20-30-80-10" gives index "40-20-30-80", lastIndex
                        // "40-20-30" and the pattern "40-20-30-__".
                        val index = it.substring(0, it.lastIndexOf("-"))
                        val lastIndex = index.substring(0, index.lastIndexOf("-"))
                        val newCodePattern = "$lastIndex-__"

                        viewModel.setCodePattern(newCodePattern)

                        var i = 0
                        var index2= 0
                        for(item in viewModel.structuresMutable.value) {
                            // Dropping the last three characters turns "40-20-30-80-10" into
                            // "40-20-30-80", the prefix that is matched here. As in the CN branch,
                            // the last match wins and structure 0 is the default.
                            if(item.fileStructure!!.contains(it.substring(0,it.length-3))) {
                                index2 = i
                            }
                            i++
                        }
                        viewModel.onStructureClicked(index2)
                    }
                }
            }
        }
    }
}
