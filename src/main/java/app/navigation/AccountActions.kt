package app.navigation

/** The navigator that screens and cards hand their route changes to: the NavHost's controller. */
typealias AccountActions = androidx.navigation.NavController
