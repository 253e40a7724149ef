/*
 * Backs the tasting sheet with Room data and with StateFlows the UI reads: the sheet's Tasting,
 * the entries for the current code pattern, the open entry with its terms, and the user's picks.
 * setCodePattern closes the term list and queries the entries again. onItemClick either goes down
 * into a group or opens an entry and loads its stored picks. close stores the picks by launching
 * save jobs in viewModelScope, first making sure the tasting row exists through tryAdvance and
 * saveTasting. openTasting keeps currentTasting pointing at the sheet's tasting, which init reads
 * to resume it.
 */
package app.tasting5

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performBlocking
import app.support3.AppSupport
import app.tasting3.CurrentTasting
import app.tasting3.TastingQuery
import app.tasting3.WineDataInstance
import app.tasting4.Tasting
import app.ui.screens.PreferenceChangeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tasting.TastingData

/**
 * The tasting sheet: the current tasting, the code pattern whose entries are listed (categories
 * "40-20-10" appearance, "40-20-20" nose, "40-20-30" palate, "40-20-40" finish), the open entry
 * (item) with its terms, and what the user picks, until a step write stores it in tastingData.
 * An entry whose terms have terms of their own is a group and lists them as entries. A term
 * picked at -2 is the user's own text, stored as a "-CN-" structure.
 */
class MibeTraViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val preferences: SharedPreferences = application.getSharedPreferences("MibeTra", Context.MODE_PRIVATE)
    private val database = AppSupport.getDatabase(application)
    @JvmField val tastingDataDao = database.tastingDataDao()
    @JvmField val tastingDao = database.tastingDao()
    @JvmField val userRepository = database.userDao()

    @JvmField val sheetMutable = MutableStateFlow(Tasting())
    @JvmField val codePattern = MutableStateFlow("40-20-__")
    @JvmField val structuresMutable = MutableStateFlow(listOf<WineDataInstance>())
    @JvmField val itemMutable = MutableStateFlow(WineDataInstance())
    /**
     * item, rating, hintShown, showHelpState and noteState are the same flow objects as the
     * mutable fields they are assigned from, so a write through either name is seen through both.
     */
    @JvmField val item = itemMutable
    @JvmField val allItemsMutable = MutableStateFlow(listOf<WineDataInstance>())
    @JvmField val isListOpen = MutableStateFlow(false)

    // One choice: the position in allItemsMutable, -1 none, -2 the text in noteMutable.
    @JvmField val selectedPositionMutable = MutableStateFlow(-1)
    @JvmField val noteMutable = MutableStateFlow("")
    // Several choices: positions in allItemsMutable, -2 for the text in searchMutable.
    @JvmField val selectedFlagMutable = MutableStateFlow(listOf<Int>())
    @JvmField val searchMutable = MutableStateFlow("")
    // Amounts per position, and the kept entries of a list with amounts.
    @JvmField val selectionMap = MutableStateFlow(mapOf<Int, Int>())
    @JvmField val cartMutable = MutableStateFlow(listOf<ExportItem>())
    // The note on the open entry, and the score ("13.5/20").
    @JvmField val selectedNameMutable = MutableStateFlow("")
    @JvmField val subtitleMutable = MutableStateFlow("")
    @JvmField val rating = subtitleMutable

    @JvmField val keywordMutable = MutableStateFlow("")
    @JvmField val keyword2Mutable = MutableStateFlow("")
    @JvmField val indexMutable = MutableStateFlow(0)
    @JvmField val detailsMutable = MutableStateFlow<WineDataInstance?>(null)
    @JvmField val glossaryVisible = MutableStateFlow(false)
    @JvmField val confirmDialogVisible = MutableStateFlow(false)
    @JvmField val hintShownMutable = MutableStateFlow(false)
    @JvmField val hintShown = hintShownMutable
    @JvmField val showHelpMutable = MutableStateFlow(false)
    @JvmField val showHelpState = showHelpMutable
    @JvmField val tipState = MutableStateFlow(false)
    @JvmField val startTipState = MutableStateFlow(false)
    @JvmField val errorMutable = MutableStateFlow(false)
    @JvmField val isEditingMutable = MutableStateFlow(false)

    /**
     * Read from the sheet on every access, so it follows the latest Tasting without keeping its
     * own copy.
     */
    val ratingScale: Int get() = sheetMutable.value.scoringSystem

    /** The open tasting's id, whose note "tasting_note/<id>" shows, and the note written on it. */
    val tastingNoteId: StateFlow<String> =
        sheetMutable.map { it.tastingId }.stateIn(viewModelScope, SharingStarted.Eagerly, sheetMutable.value.tastingId)
    val noteState: StateFlow<String> = selectedNameMutable

    init {
        // The sheet continues the tasting last opened, if there is one.
        val current = database.currentTastingDao().queryAll()
        if (current.isNotEmpty()) loadTasting(current.last().tastingID)
        setCodePattern("40-20-__")
    }

    fun startNewTasting() {
        // A new tasting is scored on the user's scoring system ("settings/score").
        val tasting = Tasting().apply { scoringSystem = userRepository.getUser()?.scoring ?: scoringSystem }
        tastingDao.insert(tasting)
        openTasting(tasting.tastingId)
        sheetMutable.value = tasting
        setCodePattern("40-20-__")
    }

    fun loadTasting(tastingId: String) {
        // When no tasting row matches, the method returns without touching the current row or the
        // sheet.
        val tasting = performBlocking(database, true, false, TastingQuery(tastingId, 3)) as Tasting? ?: return
        openTasting(tastingId)
        sheetMutable.value = tasting
        updateSubtitle()
    }

    private fun openTasting(tastingId: String) {
        val currentDao = database.currentTastingDao()
        // Deleting before inserting leaves exactly one currentTasting row for this tasting id,
        // whatever rows it had before.
        currentDao.deleteByTastingId(tastingId)
        currentDao.insert(CurrentTasting(tastingId))
    }

    @Suppress("UNCHECKED_CAST")
    private fun entries(pattern: String): List<WineDataInstance> =
        (performBlocking(database, true, false, TastingQuery(pattern, 1)) as List<WineDataInstance>)
            .sortedBy { it.fileStructure }

    /** Lists the entries matching [pattern], e.g. "40-20-30-__" for the palate. */
    fun setCodePattern(pattern: String) {
        // Setting isListOpen to false first means every pattern change closes the open entry's
        // terms.
        isListOpen.value = false
        codePattern.value = pattern
        structuresMutable.value = entries(pattern)
    }

    fun goBackTo(pattern: String) = setCodePattern(pattern)

    fun selectPattern(index: Int) =
        setCodePattern(listOf("40-20-10-__", "40-20-20-__", "40-20-30-__", "40-20-40-__")[index.coerceIn(0, 3)])

    /** Opens an entry: its terms with what is stored for them, or, for a group, its own entries. */
    fun onItemClick(position: Int) {
        val entry = structuresMutable.value.getOrNull(position) ?: return
        // An entry's terms are the entries under its own code; for example "40-20-30-10" lists
        // "40-20-30-10-__". If any term has children, the list goes down into that pattern instead
        // of opening the entry.
        val terms = entries(entry.fileStructure + "-__")
        if (terms.any { entries(it.fileStructure + "-__").isNotEmpty() }) {
            setCodePattern(entry.fileStructure + "-__")
            return
        }
        itemMutable.value = entry
        allItemsMutable.value = terms
        if (entry.fileStructure == "40-20-40-50") updateSubtitle()
        // Stored rows are fetched under the entry's code plus "-%", and each is mapped to the
        // index of the term with the same code, or to -1 when none matches, as for a "-CN-" row.
        val stored = tastingDataDao.getTastingData(sheetMutable.value.tastingId, entry.fileStructure + "-%")
        val positions = stored.map { data -> terms.indexOfFirst { it.fileStructure == data.fileStructure } }
        // A stored row with a null fileStructure makes this throw.
        val custom = stored.firstOrNull { it.fileStructure!!.contains("-CN-") }
        // Example: stored rows matching terms 3 and 5 plus a custom row give -2 here, flags [3, 5,
        // -2], the custom title in both text fields, and amounts for keys 3 and 5 only.
        selectedPositionMutable.value = if (custom != null) -2 else positions.firstOrNull { it > -1 } ?: -1
        noteMutable.value = custom?.customTitle ?: ""
        selectedFlagMutable.value = positions.filter { it > -1 } + (if (custom != null) listOf(-2) else emptyList())
        searchMutable.value = custom?.customTitle ?: ""
        selectionMap.value = stored.zip(positions).filter { it.second > -1 }.associate { it.second to it.first.amount }
        // The note is read from the row whose code equals the entry's own code, apart from its
        // term rows.
        selectedNameMutable.value = tastingDataDao.getTastingData(sheetMutable.value.tastingId, entry.fileStructure!!)
            .firstOrNull()?.note ?: ""
        isListOpen.value = true
    }

    fun onStructureClicked(position: Int) = onItemClick(position)

    fun onOsItemClick(position: Int) = setSelectedPosition(position)

    fun onOmItemClick(position: Int) = toggleSelection(position)

    fun setSelectedPosition(position: Int) {
        selectedPositionMutable.value = position
    }

    fun toggleSelection(position: Int) {
        val selected = selectedFlagMutable.value
        // Adding a position that is already present removes it, so two taps on a term cancel each
        // other.
        selectedFlagMutable.value = if (selected.contains(position)) selected - position else selected + position
    }

    fun onOmInfoClick(term: WineDataInstance) = selectItem(term)

    fun onOsInfoClick(term: WineDataInstance) = selectItem(term)

    fun selectItem(term: WineDataInstance) {
        detailsMutable.value = term
    }

    fun hideTastingDetails() {
        detailsMutable.value = null
    }

    fun hideGlossary() {
        glossaryVisible.value = false
    }

    fun hideConfirmDialog() {
        confirmDialogVisible.value = false
    }

    /**
     * Stores the sheet's tasting (TastingScreenCallbacks, before it leaves the sheet) as the one a
     * sheet continues, as the wine data's save does (TastingActionLambda 2).
     */
    fun saveTasting() {
        tastingDao.insert(sheetMutable.value)
        openTasting(sheetMutable.value.tastingId)
    }

    /** Closes the open entry's list of terms. */
    fun closeSearchPanel() {
        isListOpen.value = false
    }

    fun resetFlags() {
        confirmDialogVisible.value = false
        showHelpMutable.value = false
        tipState.value = false
        startTipState.value = false
        errorMutable.value = false
    }

    /** Terms that have a name for a little and for lots (aromas, flavours) are picked several at a time. */
    fun isMultipleChoice(): Boolean = allItemsMutable.value.any { it.deguNameLittleEN != null }

    /** Stores what was picked in the open entry and goes back to its list. */
    fun close() {
        // Nothing is stored when no entry is open; the pattern is still queried again below.
        if (isListOpen.value) {
            // The first step on a sheet not stored yet stores its tasting, so the step is written.
            if (!tryAdvance(this)) saveTasting()
            // Picks are saved only when the entry has terms.
            if (allItemsMutable.value.isNotEmpty()) {
                run(if (isMultipleChoice()) SaveMultipleChoiceJob(this, null) else SaveSingleChoiceJob(this, null))
            }
            // The score entry "40-20-40-50" is saved through save and SaveSummaryJob; every other
            // entry launches SaveTastingJob.
            if (itemMutable.value.fileStructure == "40-20-40-50") {
                save()
            } else {
                viewModelScope.launch { SaveTastingJob(this@MibeTraViewModel).invokeSuspend(Unit) }
            }
        }
        // Querying the current pattern again closes the list and refreshes the entries after the
        // saves are launched.
        setCodePattern(codePattern.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(step: Any) {
        // step must be a suspend CoroutineScope.() -> Unit, or the cast fails; the job is
        // cancelled when viewModelScope is.
        viewModelScope.launch(block = step as suspend CoroutineScope.() -> Unit)
    }

    fun updateNote(note: String) {
        selectedNameMutable.value = note
    }

    fun getTarget(): Int = ratingScale

    /** The score slider: the value as a score on the tasting's scale. */
    fun updateRating(value: Float) = PreferenceChangeHandler(3, this)(value)

    /** Reads the tasting and its score again from the database. */
    fun loadData() = loadTasting(sheetMutable.value.tastingId)

    /** Shows the stored score, or the middle of the scale when there is none. */
    fun updateSubtitle() {
        val stored = tastingDataDao.getTastingData(sheetMutable.value.tastingId, "40-20-40-50").firstOrNull()?.rating
        // Without a stored score the default depends on the scale: 5 gives "3.0/5", 100 gives
        // "75/100", and any other value, 20 included, gives "15.0/20".
        subtitleMutable.value = stored ?: when (ratingScale) {
            5 -> "3.0/5"
            100 -> "75/100"
            else -> "15.0/20"
        }
    }

    /** Saves the score. */
    fun save() {
        // As in close, the tasting is stored first when no row for it exists yet.
        if (!tryAdvance(this)) saveTasting()
        run(SaveSummaryJob(this, null))
    }

    fun saveWineName(name: String) {
        // copy replaces the sheet's Tasting, so collectors see the new name, and saveTasting
        // writes it at once.
        sheetMutable.value = sheetMutable.value.copy(wineName = name)
        saveTasting()
    }

    companion object {
        /** A step write runs only for a tasting that is stored. */
        @JvmStatic
        fun tryAdvance(viewModel: MibeTraViewModel): Boolean =
            performBlocking(viewModel.database, true, false, TastingQuery(viewModel.sheetMutable.value.tastingId, 3)) != null
    }
}
