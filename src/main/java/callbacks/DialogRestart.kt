package callbacks

/**
 * UiHelpers' name for the restart block of its purchaseDialog: app.tasting4.TastingActionLambda
 * kind 4 (onDismiss, launchBillingFlow, changed, kind).
 */
typealias DialogRestart = app.tasting4.TastingActionLambda
