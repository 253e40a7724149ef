/*
 * Keeps the state of the tasting host screen in many MutableStateFlows, several of them reachable
 * under more than one name through getters, so a write under one name appears under the others.
 * The constructor loads the tastings that are not friends' tastings from the tasting manager and
 * sets the pro flags from the repository. Each show* method raises one dialog flag and
 * resetDialogs lowers them together; selectTasting, leaveTasting, hideDialog and
 * assignForecastCode all go through it. startBackup asks the tasting manager for a higher group
 * limit, and handleBillingResult passes purchase results to a ScreenActionHandler.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.tasting4.Tasting
import com.bravavex.mibetra.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharedFlow
import androidx.navigation.NavController
import app.tasting.ui2.ScreenActionHandler
import app.tasting5.GroupExpandedAction

class TastingViewModel2(application: Application) : AndroidViewModel(application) {

    val searchInput     = MutableStateFlow("")
    val searchInputState        = searchInput.asStateFlow()
    private val titleInput      = MutableStateFlow("")
    val titleInputState         = titleInput.asStateFlow()
    val isBusy          = MutableStateFlow(false)
    val isBusyState             = isBusy.asStateFlow()
    /**
     * Defaults to 5; the same flow is read as scoring and tasterLimit and written by setScoring.
     */
    private val pageSize        = MutableStateFlow(5)
    @Suppress("unused")
    val pageSizeState           = pageSize
    val message         = MutableStateFlow("")
    val messageState            = message.asStateFlow()
    private val isSaving        = MutableStateFlow(false)
    val isSavingState           = isSaving.asStateFlow()
    val tastings        = MutableStateFlow(listOf<Tasting>())
    val tastingsState           = tastings.asStateFlow()
    val selectedTasting = MutableStateFlow(Tasting())
    val selectedTastingState    = selectedTasting.asStateFlow()
    val selectedIndex   = MutableStateFlow(-1)
    @Suppress("unused")
    val selectedIndexState      = selectedIndex
    val errorText       = MutableStateFlow("")
    val errorTextState          = errorText
    private val infoText        = MutableStateFlow("")
    @Suppress("unused")
    val infoTextState           = infoText.asStateFlow()
    val pendingName             = MutableStateFlow("")
    private val isPro           = MutableStateFlow(false)
    val isProState              = isPro.asStateFlow()
    /**
     * Starts as the label_qrcode string and is replaced by setHostPseudo; hostPseudo reads it.
     */
    val headerText      = MutableStateFlow(application.getString(R.string.label_qrcode))
    val headerTextState         = headerText
    val showDialog                = MutableStateFlow(false)
    val showDialogState         = showDialog.asStateFlow()
    val filter                  = MutableStateFlow("")
    val isTastingShown          = MutableStateFlow(false)
    val isTastingShownState     = isTastingShown.asStateFlow()
    val showMenu                = MutableStateFlow(false)
    val showMenuState           = showMenu.asStateFlow()
    val noteText                = MutableStateFlow("")
    val noteTextState           = noteText.asStateFlow()
    val isUploading                = MutableStateFlow(false)
    val isUploadingState         = isUploading.asStateFlow()
    val showLoginPrompt            = MutableStateFlow(false)
    val showLoginPromptState     = showLoginPrompt.asStateFlow()
    val showExport               = MutableStateFlow(false)
    val showExportState        = showExport.asStateFlow()
    val showImport               = MutableStateFlow(false)
    @Suppress("unused") val showImportState = showImport.asStateFlow()
    val isFirstRun                 = MutableStateFlow(false)
    @Suppress("unused") val isFirstRunState = isFirstRun.asStateFlow()
    val isEditing   = MutableStateFlow(false)
    @Suppress("unused") val isEditingState   = isEditing.asStateFlow()
    val isDeleting            = MutableStateFlow(false)
    val isDeletingState = isDeleting
    val isSharing           = MutableStateFlow(false)
    @Suppress("unused") val isSharingState      = isSharing.asStateFlow()
    val isProUser             = MutableStateFlow(false)
    @Suppress("unused") val isProUserState        = isProUser.asStateFlow()
    val isRestoring         = MutableStateFlow(false)
    @Suppress("unused") val isRestoringState = isRestoring.asStateFlow()

    // The friends' tasting: the owner lookup of a chosen tasting (TastingActions 4, 6, 7), its
    // blind flag (blindTasting there), and the outcome of joining one by code (MultiStepLambda 2:
    // joined, invalid code, failed).
    val isClicked = MutableStateFlow(false)
    val owner = MutableStateFlow("")
    val ownerLoadFailed = MutableStateFlow(false)
    /**
     * A getter is needed because blind is declared further down: a plain initializer here, or on
     * isPrivate, would run before blind's own and read null.
     */
    val blindTasting get() = blind
    val saveTasting = MutableStateFlow(false)
    val isFilteringHolder = MutableStateFlow(false)
    val errorMessage = MutableStateFlow(false)

    // ViewModelActionLambda's names: the host form (chosen tasting and index, the wine pseudonym,
    // blind, the scoring, the tasting list and four of its dialogs), the code to join, the busy
    // spinner, the offline hint and the two flags of a reset.
    val currentTasting get() = selectedTasting
    /**
     * Several names share one flow: errorText is also tastingName and winePseudo, isFirstRun is
     * showReminderDialog and scoringDialogVisible, and showImport is showOfflineDialog and
     * infoDialogVisible, so a write under one name changes the others.
     */
    val tastingName get() = errorText
    val isPrivate get() = blind
    val tasterLimit get() = pageSize
    val showRestoreList get() = isTastingShown
    val showCloudDialog get() = showDialog
    val showSharingDialog get() = showMenu
    val showReminderDialog get() = isFirstRun
    val showAvatarDialog get() = isEditing
    val showOfflineDialog get() = showImport
    val inviteCode get() = searchInput
    val isLoading get() = isBusy
    val firstTextInput get() = message
    val secondTextInput get() = infoText
    val thirdTextInput get() = pendingName
    val showJoinDialog = MutableStateFlow(false)
    val resetDone = MutableStateFlow(false)
    /**
     * Only closes the dialogs through resetDialogs and assigns no code of its own.
     */
    fun assignForecastCode() = resetDialogs()

    init {
        val repo = getApplication<MibeTraApp>().tastingManager()
        // Friends' tastings are left out, so the indexes passed to selectTasting count only the
        // remaining ones.
        tastings.value = repo.tastingDao.getAll().filter { !it.friendsTasting }
        val user = getApplication<MibeTraApp>().tastingRepository().user
        // isPro becomes true when the repository reports no login, independent of the access plan.
        isPro.value = !getApplication<MibeTraApp>().tastingRepository().isLoggedIn
        // The plan must equal "PRO" exactly, case included; otherwise isProUser stays false.
        if (user.accessPlan == "PRO") {
            isProUser.value = true
        }
    }

    /**
     * Example: a selected tasting with groupLimit 10 and amount 5 asks the tasting manager for 15,
     * with GroupExpandedAction as the callback; isUploading is raised here and is not cleared by
     * this method.
     */
    fun startBackup(amount: Int) {
        if (getApplication<MibeTraApp>().isSignedIn) {
            isUploading.value = true
            getApplication<MibeTraApp>()
                .tastingManager()
                .updateGroupLimit(
                    selectedTasting.value.groupLimit + amount,
                    GroupExpandedAction(this, amount, 1),
                    selectedTasting.value.tastingId
                )
        } else {
            // Without sign-in nothing is sent, and the login prompt opens instead.
            showLoginPrompt.value = true
        }
    }

    /**
     * Clears nine flags: each one a show* method sets, plus showLoginPrompt; showJoinDialog,
     * isUploading, isBusy and resetDone keep their values.
     */
    fun resetDialogs() {
        isSaving.value = false
        showImport.value = false
        isFirstRun.value = false
        showDialog.value = false
        isEditing.value = false
        isTastingShown.value = false
        showMenu.value = false
        showLoginPrompt.value = false
        showExport.value = false
    }
    // The host screen (app/tasting2 showPurchaseScreen) reads the flows above under these names:
    // the selected tasting, its label and id, the host's and the wine's pseudonyms (DispatchFunction
    // 11 and 14 write them), the scoring (12), the purchase spinner; resetDialogs closes its dialogs.
    val sections get() = selectedTastingState
    val entries get() = messageState
    val tastingNoteId get() = pendingName
    val hostPseudo get() = headerTextState
    val winePseudo get() = errorTextState
    val scoring get() = pageSizeState
    val loading get() = isUploadingState
    val status get() = infoTextState
    val remarks get() = noteTextState
    val blind = MutableStateFlow(false)
    val tastingDialogVisible get() = isTastingShownState
    val purchaseDialogVisible get() = showExportState
    val blindDialogVisible get() = showDialogState
    val winePseudoDialogVisible get() = showMenuState
    val hostPseudoDialogVisible get() = isEditingState
    val scoringDialogVisible get() = isFirstRun
    val infoDialogVisible get() = showImport
    val comparisonVisible get() = isSavingState
    val navigationPromptVisible get() = showLoginPromptState

    /**
     * Also hides the comparison, since resetDialogs clears isSaving too.
     */
    fun hideDialog() = resetDialogs()
    fun showTastingDialog() { isTastingShown.value = true }
    fun showExpandGroupLimitDialog() { showExport.value = true }
    fun showBlindDialog() { showDialog.value = true }
    fun showWinePseudoDialog() { showMenu.value = true }
    fun showHostPseudoDialog() { isEditing.value = true }
    fun showScoringDialog() { isFirstRun.value = true }
    fun showInfoDialog() { showImport.value = true }
    /**
     * comparisonVisible reads this same isSaving flow.
     */
    fun showComparison() { isSaving.value = true }
    fun hideComparison() { isSaving.value = false }

    /** The tasting picked in the list (DispatchFunction 13 sets the index the same way). */
    fun selectTasting(index: Int) {
        // index must lie within tastings or the list lookup throws; the tasting id also goes to
        // pendingName, read as tastingNoteId, and the dialogs close last.
        selectedIndex.value = index
        selectedTasting.value = tastings.value[index]
        pendingName.value = tastings.value[index].tastingId
        resetDialogs()
    }

    /**
     * blind is the flow behind blindTasting and isPrivate as well.
     */
    fun setBlind(value: Boolean) { blind.value = value }
    fun setWinePseudo(value: String) { errorText.value = value }
    fun setHostPseudo(value: String) { headerText.value = value }
    fun setScoring(value: Int) { pageSize.value = value }

    fun leaveTasting(navigation: NavController, tastingId: String) {
        // Dialog flags are reset before the back stack is popped.
        resetDialogs()
        navigation.popBackStack()
    }

    /**
     * A participants purchase sends its quantity on billingRes; the product the dialog launched is
     * in filter. The group limit grows by the pack times the quantity (ScreenActionHandler kind 3).
     */
    suspend fun handleBillingResult(billingRes: SharedFlow<Any?>) {
        // A SharedFlow never completes, so this call suspends until the calling coroutine is
        // cancelled, passing every emitted value to the handler.
        billingRes.collect(ScreenActionHandler(this, 3))
    }
}
