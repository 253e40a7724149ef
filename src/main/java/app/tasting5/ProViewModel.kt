package app.tasting5

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.account.ui.ScreenActionHandler
import app.promo.promoSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The mutable states are public so other classes can write them directly.
     */
    @JvmField
    val proState = MutableStateFlow(false)
    val pro = proState.asStateFlow()

    @JvmField
    val premiumState = MutableStateFlow(false)
    val premium = premiumState.asStateFlow()

    @JvmField
    val loggedInState = MutableStateFlow(false)

    val loggedIn = loggedInState.asStateFlow()

    val proChannel = MutableSharedFlow<String>()

    val restoreState = MutableStateFlow(false)
    val restore = restoreState.asStateFlow()

    val emailState = MutableStateFlow("")
    val email = emailState.asStateFlow()

    val keyState = MutableStateFlow("")
    val key = keyState.asStateFlow()

    init {
        val application = getApplication<TastingApplication>()
        // The listener is added only if the user is already logged in when the model is built; a
        // later sign-in adds none. Each auth change fetches the promo for ScreenActionHandler kind 2.
        if (application.isLoggedIn()) application.auth.addAuthStateListener {
            application.promoSource().fetchPromo(ScreenActionHandler(this, 2))
        }
    }
}
