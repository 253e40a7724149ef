package signin

/** UiHelpers' name for the sign-in screen's references to its view model (cases 14 to 20). */
typealias ViewModelFunctionRef = app.account.ui.TastingRefAction
