package app.tasting5

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.user.User
import com.bravavex.mibetra.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds Compose state read during composition and StateFlow flags, each with a read-only view for
 * collectors.
 */
class MainViewModel(app: Application) : AndroidViewModel(app) {

    // Compose UI state
    val showBanner = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val showLoading = mutableStateOf(false)
    val showError = mutableStateOf(false)

    init {
        mutableStateOf(false)
    }

    val showSearch = mutableStateOf(false)
    val showFilter = mutableStateOf(false)
    val showSort = mutableStateOf(false)
    val searchQuery = mutableStateOf("")
    val isSelectionMode = mutableStateOf(false)
    val isEditing = mutableStateOf(false)
    /**
     * The app name is resolved once at construction; title starts from it, and later resource
     * changes do not update it.
     */
    val defaultTitle: String = app.resources.getString(R.string.app_name)
    val title = mutableStateOf(defaultTitle)
    val subtitle = mutableStateOf("")
    val isEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts at 5; setPageSize accepts any Int, including zero or negative values.
     */
    val pageSize: MutableState<Int> = mutableStateOf(5)
    val filterState = mutableStateOf(User())
    // The export format row's value (TextFieldContent kind 7): the tasting note is shared as text.
    val exportFormat = mutableStateOf("Text")
    val sortOrder = mutableStateOf("BASIC")
    /**
     * keyword and category are only reachable through their getters and setters.
     */
    private val keyword = mutableStateOf("")
    private val category = mutableStateOf("")
    val isSaved = mutableStateOf(false)

    init {
        mutableStateOf(false)
    }

    val isFavorite = mutableStateOf(false)

    /**
     * The mutable flows are public too, so callers can write them directly; the Flow views only
     * read.
     */
    val hasItems = MutableStateFlow(false)
    val hasItemsFlow = hasItems.asStateFlow()

    val isBusy = MutableStateFlow(false)
    val isBusyFlow = isBusy.asStateFlow()

    private val isDirty = MutableStateFlow(false)
    val isDirtyFlow = isDirty.asStateFlow()

    val isValid = MutableStateFlow(false)
    val isValidFlow = isValid.asStateFlow()

    val isConfirmed = MutableStateFlow(false)
    val isConfirmedFlow = isConfirmed.asStateFlow()

    val isDeleted = MutableStateFlow(false)
    val isDeletedFlow = isDeleted.asStateFlow()

    val isArchived = MutableStateFlow(false)
    val isArchivedFlow = isArchived.asStateFlow()

    val isPinned = MutableStateFlow(false)
    val isPinnedFlow = isPinned.asStateFlow()

    val isHidden = MutableStateFlow(false)
    val isHiddenFlow = isHidden.asStateFlow()

    val queryText = MutableStateFlow("")
    val queryTextFlow = queryText.asStateFlow()

    /**
     * Clears the error message and most flags; keyword, category, sortOrder, title, isDirty,
     * isPinned and isHidden are left as they are.
     */
    fun resetState() {
        showSort.value = false
        setSearchQuery("")
        isArchived.value = false
        isDeleted.value = false
        isBusy.value = false
        hasItems.value = false
        isValid.value = false
        isConfirmed.value = false
    }

    fun getKeyword(): String {
        return keyword.value
    }

    fun getCategory(): String {
        return category.value
    }

    fun getFilter(): User {
        return filterState.value
    }

    fun setSortOrder(sort: String) {
        sortOrder.value = sort
    }

    fun setKeyword(keyword: String) {
        this.keyword.value = keyword
    }

    fun setSearchQuery(query: String) {
        this.searchQuery.value = query
    }

    fun setShowLoading(visible: Boolean) {
        this.showLoading.value = visible
    }

    fun setTitle(titleText: String) {
        this.title.value = titleText
    }

    fun setCategory(category: String) {
        this.category.value = category
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize.value = pageSize
    }

    fun setEditing(editing: Boolean) {
        this.isEditing.value = editing
    }

    fun setShowDialog(show: Boolean) {
        this.showDialog.value = show
    }

    fun setShowBanner(show: Boolean) {
        this.showBanner.value = show
    }

    fun setFavorite(favorite: Boolean) {
        this.isFavorite.value = favorite
    }

    fun setSelectionMode(mode: Boolean) {
        this.isSelectionMode.value = mode
    }

    /** The sign-in and registration forms' email, held in keyword. */
    val email: String get() = getKeyword()

    /** The forms' password, held in category. */
    val password: String get() = getCategory()

    /** Whether the password shows in clear; AuthActionRunner 12 and 18 toggle it. */
    val passwordVisible: MutableState<Boolean> get() = isSaved

    /** The spinner over the sign-in dialog. */
    val isLoading: MutableState<Boolean> get() = showLoading

    /** Closes the sign-in dialog, as AuthActionRunner 10 and 11 do. */
    fun closeDialog() = setShowDialog(false)

    /** Closes the sign-in screen's error and failure dialogs (failContinue): resetState. */
    fun dismiss() = resetState()

    // The sign-in screen (UiHelpers.signInScreen) reads the flags above under these names.
    /** Email taken, shown on its own (closeFail clears it). */
    val failFlow get() = isConfirmedFlow
    /** The registration failure dialog, and its four reasons in EmailStatusContent's order. */
    val failDialogFlow get() = isDeletedFlow
    val primaryFailFlow get() = hasItemsFlow
    val secondaryFailFlow get() = isBusyFlow
    val tertiaryFailFlow get() = isConfirmedFlow
    val quaternaryFailFlow get() = isValidFlow
    val accountDialogFlow get() = isDirtyFlow
    val googleSignInVisible get() = showDialog
    val googleOptionsVisible get() = showBanner
    /**
     * The registration success dialog: AccountActionLambda 2 raises it under the name accountDeleted.
     * isEditing is not it: its one setter is the export format row (AuthActionRunner 29), and the
     * dialog's button (successfulContinue) never clears isEditing.
     */
    val accountDeleted = mutableStateOf(false)
    val successVisible get() = accountDeleted
    /** The password-reset dialog (isArchived), as a state the screen's composition observes. */
    val infoVisible = mutableStateOf(false).also { state -> viewModelScope.launch { isArchived.collect { state.value = it } } }
    val errorVisible get() = showSort
    val errorMessage get() = searchQuery
    val messageVisible get() = hasItems
    val scoringVisible get() = isEnabled
    val scoringValue get() = pageSize
    val confirmVisible get() = isRefreshing
    val sessionVisible get() = isFavorite
    val loadingVisible get() = showLoading
}
