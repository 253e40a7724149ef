package viewmodel

/** The account view model as the sign-in screen and dialog name it. */
typealias SignInViewModel = app.tasting5.MainViewModel
