package app.tasting2

import androidx.lifecycle.AndroidViewModel
import com.bravavex.mibetra.MibeTraApp

/** The app object behind a view model, under the name the wine-data save reaches it by. */
val AndroidViewModel.appComponent: MibeTraApp
    get() = getApplication()
