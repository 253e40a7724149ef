package android.support.v4.media.session

import androidx.lifecycle.AndroidViewModel
import com.bravavex.mibetra.MibeTraApp

/** The app object behind a view model (b_2.L), as an extension (TastingLambda). */
fun AndroidViewModel.L(): MibeTraApp = b_2.L(this)
