package android.support.v4.media.session

import androidx.lifecycle.AndroidViewModel
import com.bravavex.mibetra.MibeTraApp

/** The app object behind a view model: the one MibeTraApp its callers reach. */
object b_2 {
    @JvmStatic
    fun L(viewModel: AndroidViewModel): MibeTraApp = viewModel.getApplication()
}
