package app.tasting5

/** The view models' name for the app object. */
typealias TastingApplication = com.bravavex.mibetra.MibeTraApp
