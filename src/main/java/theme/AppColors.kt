package theme

/** The app's colours stand in app.ui.screens.AppColors. */
typealias AppColors = app.ui.screens.AppColors
