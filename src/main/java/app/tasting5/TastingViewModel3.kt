/*
 * Restores the tasting last marked as current and turns its stored detail rows into screen state.
 * At construction the init block reads a preference flag, the stored user and the CurrentTasting
 * rows. When any row exists, it loads the Tasting, its detail list, a formatted date, four
 * annotated summaries and a score into MutableStateFlow holders. Most of these holders are paired
 * with a read-only asStateFlow view for the UI. The panel methods and saveTasting only flip flags
 * or rewrite the CurrentTasting table, which a later construction reads back. buildSummary reads
 * tastingState's ID, so it must run after init has set that ID.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.app.Application
import android.net.Uri
import app.tasting4.TastingManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.AndroidViewModel
import app.support3.AppSupport
import androidx.room.util.performBlocking
import app.tasting3.CurrentTasting
import app.tasting3.TastingQuery
import app.tasting4.Tasting
import app.user.TastingRepository
import app.user.User
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tasting.TastingDataExtended

/**
 * AndroidViewModel keeps the Application, which supplies the database and the shared preferences.
 * getApplication<MibeTraApp>() relies on that Application being a MibeTraApp, otherwise the call
 * in init throws ClassCastException.
 */
class TastingViewModel3(application: Application) : AndroidViewModel(application) {
    /**
     * Each pair below keeps a holder that takes writes and a read-only view for readers. Setting
     * holder.value emits to every collector of the view.
     */
    val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()
    /**
     * Starts as an empty Tasting(). Within this class only init replaces it, and only when a
     * current tasting is stored.
     */
    val tastingStateHolder = MutableStateFlow(Tasting())
    val tastingState = tastingStateHolder.asStateFlow()
    /**
     * Filled once in init from the TastingQuery result. It stays empty when no current tasting
     * exists.
     */
    val tastingList = MutableStateFlow(listOf<TastingDataExtended>())
    val tastingListFlow = tastingList.asStateFlow()
    /**
     * Holds createdAt reformatted as day, short month name and four-digit year. It stays empty
     * until init parses one.
     */
    val dateHolder = MutableStateFlow("")
    val date = dateHolder.asStateFlow()
    private val isSearchActiveHolder = MutableStateFlow(false)
    val isSearchActive = isSearchActiveHolder.asStateFlow()
    /**
     * Each of the four summary holders is written only by buildSummary, which replaces the whole
     * AnnotatedString rather than editing it.
     */
    val appearanceSummaryHolder = MutableStateFlow(AnnotatedString(""))
    val appearanceSummary = appearanceSummaryHolder.asStateFlow()
    val noseSummaryHolder = MutableStateFlow(AnnotatedString(""))
    val noseSummary = noseSummaryHolder.asStateFlow()
    val palateSummaryHolder = MutableStateFlow(AnnotatedString(""))
    val palateSummary = palateSummaryHolder.asStateFlow()
    val finishSummaryHolder = MutableStateFlow(AnnotatedString(""))
    val finishSummary = finishSummaryHolder.asStateFlow()
    /**
     * Receives the rating of the first detail row returned for one fixed pattern. It stays empty
     * when that row is missing or has no rating.
     */
    val scoreHolder = MutableStateFlow("")
    val score = scoreHolder.asStateFlow()
    /**
     * Only the read-only view is kept, so nothing can write to the flow behind it and its value
     * stays false.
     */
    val isEditing =
        MutableStateFlow(false).asStateFlow()
    /**
     * Built the same way as isEditing, so the view keeps the single Any() it was created with.
     */
    val refreshSignal = MutableStateFlow(Any()).asStateFlow()
    private val isFilteringHolder = MutableStateFlow(false)
    val isFiltering = isFilteringHolder.asStateFlow()
    /**
     * Public and mutable with no read-only view. init overwrites its default with the stored
     * shouldShowCongrats flag.
     */
    val showCongrats = MutableStateFlow(true)
    val isSheetVisibleHolder = MutableStateFlow(false)
    val isSheetVisible = isSheetVisibleHolder.asStateFlow()
    private val isSearchPanelOpenHolder = MutableStateFlow(false)
    val isSearchPanelOpen = isSearchPanelOpenHolder.asStateFlow()
    private val isFilterPanelOpenHolder = MutableStateFlow(false)
    val isFilterPanelOpen = isFilterPanelOpenHolder.asStateFlow()
    /** The hint a non-owner gets on the summary's wine (CheckoutAction 0): the panel ProfileViewModelAction 7 opens. */
    @JvmField val onBriefing = isFilterPanelOpenHolder
    val isMapVisibleHolder = MutableStateFlow(false)
    val isMapVisible = isMapVisibleHolder.asStateFlow()
    val isFavoriteHolder = MutableStateFlow(false)
    val isFavorite = isFavoriteHolder.asStateFlow()
    val photoUriHolder = MutableStateFlow<Uri?>(null)
    val errorState = MutableStateFlow(false)
    val errorMessageHolder = MutableStateFlow<String?>(null)
    val errorMessage = errorMessageHolder.asStateFlow()
    private val isRefreshingHolder = MutableStateFlow(false)
    val isRefreshing = isRefreshingHolder.asStateFlow()
    // The full-screen photo and the no-internet notice that TastingRefAction 21 and 22 close.
    val showFullScreen = MutableStateFlow(false)
    val showInternetFail = MutableStateFlow(false)

    /**
     * Holds tastingDao(), whose getTasting loads the full Tasting in init. Each DAO here comes
     * from its own AppSupport.getDatabase call.
     */
    val tastingRepository =
        AppSupport.getDatabase(application).tastingDao()
    /**
     * Holds tastingDataDao(). Its getTastingData feeds buildSummary and the score, and its
     * database is handed to performBlocking.
     */
    val wineRepository =
        AppSupport.getDatabase(application).tastingDataDao()
    /**
     * Holds currentTastingDao(), the table of current-tasting markers that init reads and
     * saveTasting rewrites.
     */
    val tastingHolder = AppSupport.getDatabase(application).currentTastingDao()
    private val userHolder = AppSupport.getDatabase(application).userDao()
    private val settingsStore = TastingRepository(application)
    /**
     * Starts as an empty User() and is replaced in init by the stored user.
     */
    private val user: MutableStateFlow<User> = MutableStateFlow(User())
    /**
     * Consulted on every isOwnedByCurrentUser call, so the result follows whoever is signed in at
     * that moment.
     */
    private val auth = FirebaseAuth.getInstance()


    /**
     * All loading runs on the thread that constructs the ViewModel. The DAO calls and
     * performBlocking return their results before construction finishes.
     */
    init {
        // The "MibeTra" preferences are opened with mode 0, which is private to the app. A
        // missing key means the congrats are shown.
        showCongrats.value = application.getSharedPreferences("MibeTra", 0)
            .getBoolean("shouldShowCongrats", true)

        // The !! turns a missing user row into a NullPointerException, so construction fails
        // unless a user has been stored.
        user.value = userHolder.getUser()!!

        // When this list is empty the whole block below is skipped. Every restored flow then keeps
        // its default: Tasting(), an empty list, an empty date, empty summaries and an empty
        // score.
        val cur = tastingHolder.queryAll()

        if (cur.isNotEmpty()) {
            // indexOfLast { true } is the last index, so the last entry queryAll returns is
            // restored. The isNotEmpty check keeps the index from being -1.
            val tastingToGet: CurrentTasting = cur[cur.indexOfLast { true }]
            // getTasting's result replaces the default Tasting(). Its tastingId field is then
            // overwritten with the ID from the CurrentTasting row.
            tastingStateHolder.value =
                tastingRepository.getTasting(tastingToGet.tastingID)
            // This sets a field on the object already held by the flow. The instance is unchanged,
            // so no new value is emitted, but every later read of tastingState.value.tastingId in
            // this block sees the stored ID.
            tastingState.value.tastingId = tastingToGet.tastingID
            // The image field is used as the identifier passed to TastingManager.getImageUrl. A
            // null image skips the photo request entirely.
            val uuid = tastingState.value.image

            if (uuid != null) {
                // isFavorite is set before the request: a failure clears it, a success stores the
                // photo's URL. It stays false when the availability check fails.
                if (getApplication<MibeTraApp>().isAvailable()) {
                    isFavoriteHolder.value = true
                    TastingManager.getImageUrl(
                        uuid,
                        LoadCallback(this, 0),
                        LoadCallback(this, 1)
                    )
                }
            }
            // wineRepository.db must be a MibeTraDatabase_Impl, or this cast throws
            // ClassCastException.
            tastingList.value =
                performBlocking(
                    wineRepository.database as MibeTraDatabase_Impl,
                    true, false,
                    TastingQuery(tastingState.value.tastingId, 5)
                ) as List<TastingDataExtended>

            // The month abbreviation follows the default locale. createdAt is Date.toString() text.
            val sdf: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy")
            // The source pattern uses Locale.US so English day and month names parse whatever the
            // device locale is. Text in any other shape makes parse throw ParseException, which
            // ends construction.
            val resultdate = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(tastingState.value.createdAt)
            dateHolder.value = sdf.format(resultdate)

            // Each call queries with its own pattern string and writes only its own holder, so the
            // four calls do not depend on each other. They must follow the tastingId assignment
            // above, because buildSummary reads that ID.
            buildSummary(appearanceSummaryHolder, "40-20-10-%")
            buildSummary(noseSummaryHolder, "40-20-20-%")
            buildSummary(palateSummaryHolder, "40-20-30-%")
            buildSummary(finishSummaryHolder, "40-20-40-%")

            // Only the first row of this query is used, and only when its rating is non-null;
            // otherwise score keeps "".
            val wineNameList =
                wineRepository.getTastingData(tastingState.value.tastingId, "40-20-40-50")

            // The isNotEmpty check comes first so that [0] is never read on an empty list, which
            // would throw IndexOutOfBoundsException.
            if (wineNameList.isNotEmpty() && wineNameList[0].rating != null) scoreHolder.value = wineNameList[0].rating!!

        }
    }

    /**
     * Panel flags are plain booleans, so repeated open or close calls leave the same state.
     */
    fun closeSearchPanel() {
        isSearchPanelOpenHolder.value = false
    }

    fun closeFilterPanel() {
        isFilterPanelOpenHolder.value = false
    }

    /**
     * Uses whatever tastingId tastingStateHolder carries. When nothing was restored, that is the
     * ID of the default Tasting().
     */
    fun saveTasting() {
        // The delete for this tasting ID runs before the new CurrentTasting is passed on. Init
        // restores whichever entry queryAll returns last.
        tastingHolder.deleteByTastingId(
            tastingStateHolder.value.tastingId
        )
        // Only the ID is stored. init rebuilds everything else from it through getTasting,
        // TastingQuery and getTastingData.
        tastingHolder.insert(
            CurrentTasting(tastingStateHolder.value.tastingId)
        )
    }

    fun openSearchPanel() {
        isSearchPanelOpenHolder.value = true
    }

    /**
     * Returns true for a tasting with an empty owner and also when nobody is signed in. Otherwise
     * it compares owner with the Firebase uid. For example, owner "abc" gives true for uid "abc"
     * and false for uid "xyz".
     */
    fun isOwnedByCurrentUser(tasting: Tasting): Boolean {
        if (tasting.owner == "") {
            return true
        }
        else {
            val user: FirebaseUser? = auth.currentUser
            return if (user == null) {
                true
            } else {
                tasting.owner == user.uid
            }
        }
    }

    /**
     * Builds one summary line. It fetches the tasting's detail rows matching string and reorders
     * some of them. It then joins one label per eligible row with commas, marks each label's span
     * with a PREFIX annotation carrying the row's fileStructure, and publishes the result to
     * state. The query runs on the calling thread.
     */
    fun buildSummary(state: MutableStateFlow<AnnotatedString>, string: String) {
        // Only the language code matters, for example "de" or "fr". Any other language picks the
        // EN fields.
        val int = Locale.getDefault().getLanguage()
        val tastingResultToShow = StringBuilder()

        val filterData = wineRepository.getTastingData(
            tastingState.value.tastingId, string
        )


        // A mutable copy, so rows can be swapped in place while filterData keeps the query order.
        val deguTastingList = filterData.toMutableList()
        val listSize = filterData.size
        // Only entries that both carry one of the two prefixes are reordered, by amount, then by file structure
        for (pass in 0 until listSize) {
            for (j in deguTastingList.indices) {
                for (o in deguTastingList.indices) {
                    // The !! means every row must be non-null with a non-null fileStructure, or
                    // this throws NullPointerException before any text is built.
                    if (!(deguTastingList[j]!!.fileStructure!!.startsWith("40-20-30-80-") || deguTastingList[j]!!.fileStructure!!.startsWith(
                            "40-20-20-30-"
                        )) ||
                        !(deguTastingList[o]!!.fileStructure!!.startsWith("40-20-30-80-") || deguTastingList[o]!!.fileStructure!!.startsWith(
                            "40-20-20-30-"
                        ))
                    ) continue
                    // Swapping whenever j outranks o, over every ordered pair, is what produces
                    // the highest-amount-first order. The fileStructure comparison only decides
                    // between rows of equal amount.
                    if (deguTastingList[j]!!.amount > deguTastingList[o]!!.amount ||
                        (deguTastingList[j]!!.amount == deguTastingList[o]!!.amount &&
                                deguTastingList[j]!!.fileStructure!!.compareTo(deguTastingList[o]!!.fileStructure!!) < 0)
                    ) {
                        // A plain swap through temp. The indices stay valid because the list size
                        // never changes.
                        val temp = deguTastingList[j]
                        deguTastingList[j] = deguTastingList[o]
                        deguTastingList[o] = temp
                    }
                }
            }
        }
        // Equals listSize, since the reorder swaps rows but never adds or removes any.
        val nonCommaListSize = deguTastingList.size

        // Rows whose sTastingParameter is "DA" and rows with a rating add no text. The annotation
        // pass below applies the same test, so both passes see the same rows in the same order.
        for (i in 0 until nonCommaListSize) {
            if ((deguTastingList as List<TastingDataExtended>).get(i).sTastingParameter != "DA" && (deguTastingList as List<TastingDataExtended>).get(
                    i
                ).rating == null
            ) {
                // rowStart marks where this row's text begins, so a separator can be slipped in
                // front of it afterwards.
                val rowStart = tastingResultToShow.length
                // Text is chosen in this priority: note, then customTitle, then a name field
                // picked by amount and language. Amount 1 uses the Little names, 2 and any amount
                // at or below 0 use the file names, and 3 uses the Lots names. A null name field
                // goes through StringBuilder.append as the four letters null.
                if ((deguTastingList as List<TastingDataExtended>).get(i).note != null) {
                    tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                        i
                    ).note)
                } else if ((deguTastingList as List<TastingDataExtended>).get(i).customTitle != null) {
                    tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                        i
                    ).customTitle)
                } else when ((deguTastingList as List<TastingDataExtended>).get(
                    i
                ).amount) {
                    1 -> {
                        if (int.equals("de")) {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sDeguNameLittleDE)
                        } else if (int.equals("fr")) {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sDeguNameLittleFR)
                        } else {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sDeguNameLittleEN)
                        }
                    }

                    2 -> {
                        if (int.equals("de")) {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sFileNameDE)
                        } else if (int.equals("fr")) {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sFileNameFR)
                        } else {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sFileNameEN)
                        }
                    }

                    3 -> {
                        if (int.equals("de")) {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sDeguNameLotsDE)
                        } else if (int.equals("fr")) {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sDeguNameLotsFR)
                        } else {
                            tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sDeguNameLotsEN)
                        }
                    }

                    // non-positive amounts fall back to the file name; larger amounts add no text
                    in Int.MIN_VALUE..0 -> if (int.equals("de")) {
                        tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                            i
                        ).sFileNameDE)
                    } else if (int.equals("fr")) {
                        tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                            i
                        ).sFileNameFR)
                    } else {
                        tastingResultToShow.append((deguTastingList as List<TastingDataExtended>).get(
                            i
                        ).sFileNameEN)
                    }
                }
                // The separator goes in only when earlier text exists and this row added
                // something. Example: after "Cherry", rowStart is 6; appending "Oak" gives length
                // 9, so ", " is inserted at 6, giving "Cherry, Oak". A first row, or a row that
                // appended nothing, gets no comma.
                if (rowStart > 0 && tastingResultToShow.length > rowStart) tastingResultToShow.insert(rowStart, ", ")
            }
        }

        // Positions are not kept from the first pass. This pass finds each label again with
        // indexOf on the finished text, which returns the first occurrence, and sets end to start
        // plus the label length.
        val tastingResultAnno = buildAnnotatedString {
            // The plain text is appended before any annotation, so annotation ranges index into
            // the same characters as tastingResultToShow.
            append(tastingResultToShow.toString())
            for (i in 0 until nonCommaListSize) {
                if ((deguTastingList as List<TastingDataExtended>).get(i).sTastingParameter != "DA" && (deguTastingList as List<TastingDataExtended>).get(
                        i
                    ).rating == null
                ) {
                    if ((deguTastingList as List<TastingDataExtended>).get(i).note != null) {

                        // A note's annotation value is fileStructure with "-__" appended, so "A"
                        // becomes "A-__". That sets note spans apart from the other labels, whose
                        // value is the bare fileStructure.
                        val noteStart = tastingResultToShow.indexOf(
                            (deguTastingList as List<TastingDataExtended>).get(i).note!!
                        )
                        val noteEnd = noteStart + (deguTastingList as List<TastingDataExtended>).get(
                            i
                        ).note!!.length

                        // Every span uses the tag PREFIX, so all of them can be fetched by that
                        // tag with getStringAnnotations for a given offset.
                        addStringAnnotation(
                            tag = "PREFIX",
                            annotation = "${(deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!}-__",
                            start = noteStart,     // где начинается наш clickable
                            end = noteEnd,        //где заканчиваеться
                        )

                    } else if ((deguTastingList as List<TastingDataExtended>).get(i).customTitle != null) {
                        // customTitle spans carry the plain fileStructure, located the same way as
                        // notes.
                        val customTitleStart = tastingResultToShow.indexOf(
                            (deguTastingList as List<TastingDataExtended>).get(i).customTitle!!
                        )
                        val customTitleEnd =
                            customTitleStart + (deguTastingList as List<TastingDataExtended>).get(i).customTitle!!.length

                        addStringAnnotation(
                            tag = "PREFIX",
                            annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                            start = customTitleStart,     // где начинается наш clickable
                            end = customTitleEnd,        //где заканчиваеться
                        )

                    } else when ((deguTastingList as List<TastingDataExtended>).get(
                        i
                    ).amount) {
                        // The amount branches mirror the first pass: each picks the same language
                        // field that was appended and annotates its span. The !! here throws if
                        // that field is null.
                        1 -> {
                            if (int.equals("de")) {
                                val littleDegu = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sDeguNameLittleDE!!
                                )
                                val littleDeguEnd = littleDegu + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sDeguNameLittleDE!!.length

                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = littleDegu,     // где начинается наш clickable
                                    end = littleDeguEnd,        //где заканчиваеться
                                )
                            } else if (int.equals("fr")) {
                                val littleDegu = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sDeguNameLittleFR!!
                                )
                                val littleDeguEnd = littleDegu + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sDeguNameLittleFR!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = littleDegu,     // где начинается наш clickable
                                    end = littleDeguEnd,        //где заканчиваеться
                                )
                            } else {
                                val littleDegu = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sDeguNameLittleEN!!
                                )
                                val littleDeguEnd = littleDegu + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sDeguNameLittleEN!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = littleDegu,     // где начинается наш clickable
                                    end = littleDeguEnd,        //где заканчиваеться
                                )
                            }

                        }

                        // Amount 2 annotates the file name, matching what the first pass wrote for
                        // that amount.
                        2 -> {
                            if (int.equals("de")) {
                                val fileNameDE = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sFileNameDE!!
                                )
                                val fileNameDEnd = fileNameDE + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sFileNameDE!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = fileNameDE,     // где начинается наш clickable
                                    end = fileNameDEnd,        //где заканчиваеться
                                )
                            } else if (int.equals("fr")) {
                                val sFileNameFR = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sFileNameFR!!
                                )
                                val sFileNameEND = sFileNameFR + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sFileNameFR!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = sFileNameFR,     // где начинается наш clickable
                                    end = sFileNameEND,        //где заканчиваеться
                                )
                            } else {
                                val sFileNameEN = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sFileNameEN!!
                                )
                                val sFileNameENd = sFileNameEN + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sFileNameEN!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = sFileNameEN,     // где начинается наш clickable
                                    end = sFileNameENd,        //где заканчиваеться
                                )
                            }
                        }

                        // Amount 3 annotates the Lots name in the chosen language.
                        3 -> {
                            if (int.equals("de")) {
                                val deguNameLotDE = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sDeguNameLotsDE!!
                                )
                                val deguNameLotDEend = deguNameLotDE + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sDeguNameLotsDE!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = deguNameLotDE,     // где начинается наш clickable
                                    end = deguNameLotDEend,        //где заканчиваеться
                                )
                            } else if (int.equals("fr")) {

                                val deguNameLotFR = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sDeguNameLotsFR!!
                                )
                                val deguNameLotFRend = deguNameLotFR + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sDeguNameLotsFR!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = deguNameLotFR,     // где начинается наш clickable
                                    end = deguNameLotFRend,        //где заканчиваеться
                                )

                            } else {
                                val deguNameLotEN = tastingResultToShow.indexOf(
                                    (deguTastingList as List<TastingDataExtended>).get(i).sDeguNameLotsEN!!
                                )
                                val deguNameLotENend = deguNameLotEN + (deguTastingList as List<TastingDataExtended>).get(
                                    i
                                ).sDeguNameLotsEN!!.length
                                addStringAnnotation(
                                    tag = "PREFIX",
                                    annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                    start = deguNameLotEN,     // где начинается наш clickable
                                    end = deguNameLotENend,        //где заканчиваеться
                                )
                            }
                        }

                        in Int.MIN_VALUE..0 -> if (int.equals("de")) {
                            val fileNameDE = tastingResultToShow.indexOf(
                                (deguTastingList as List<TastingDataExtended>).get(i).sFileNameDE!!
                            )
                            val fileNameDEnd = fileNameDE + (deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sFileNameDE!!.length
                            addStringAnnotation(
                                tag = "PREFIX",
                                annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                start = fileNameDE,     // где начинается наш clickable
                                end = fileNameDEnd,        //где заканчиваеться
                            )
                        } else if (int.equals("fr")) {
                            val sFileNameFR = tastingResultToShow.indexOf(
                                (deguTastingList as List<TastingDataExtended>).get(i).sFileNameFR!!
                            )
                            val sFileNameEND = sFileNameFR + (deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sFileNameFR!!.length
                            addStringAnnotation(
                                tag = "PREFIX",
                                annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                start = sFileNameFR,     // где начинается наш clickable
                                end = sFileNameEND,        //где заканчиваеться
                            )
                        } else {
                            val sFileNameEN = tastingResultToShow.indexOf(
                                (deguTastingList as List<TastingDataExtended>).get(i).sFileNameEN!!
                            )
                            val sFileNameENd = sFileNameEN + (deguTastingList as List<TastingDataExtended>).get(
                                i
                            ).sFileNameEN!!.length
                            addStringAnnotation(
                                tag = "PREFIX",
                                annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                                start = sFileNameEN,     // где начинается наш clickable
                                end = sFileNameENd,        //где заканчиваеться
                            )
                        }

                        // amounts above 3 added no text, so their annotation stays empty
                        else -> addStringAnnotation(
                            tag = "PREFIX",
                            annotation = (deguTastingList as List<TastingDataExtended>).get(i).fileStructure!!,
                            start = 0,
                            end = 0,
                        )
                    }
                }
            }
        }
        // Replacing the value emits the new summary to collectors of the matching view, for
        // example appearanceSummary for appearanceSummaryHolder.
        state.value = tastingResultAnno

    }

}
