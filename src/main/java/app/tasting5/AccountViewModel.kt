package app.tasting5

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import app.billing.TastingCallback
import app.tasting4.Tasting
import com.bravavex.mibetra.R
import com.google.firebase.auth.FirebaseAuth
import tasting.TastingDataExtended
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    val activeTastingState = MutableStateFlow(Tasting())
    val activeTasting = activeTastingState.asStateFlow()

    /**
     * The map is compared by equality, so mutating it in place and setting the same instance emits
     * nothing.
     */
    val ratingsState: MutableStateFlow<HashMap<String, List<TastingDataExtended>>> =
        MutableStateFlow(HashMap<String, List<TastingDataExtended>>())
    val ratings = ratingsState.asStateFlow()
    val itemsState = MutableStateFlow(emptyList<TastingDataExtended>())
    val items = itemsState.asStateFlow()
    val favoritesState = MutableStateFlow(emptyList<TastingDataExtended>())
    val favorites = favoritesState.asStateFlow()
    val signedInState = MutableStateFlow(true)
    val signedIn = signedInState.asStateFlow()
    val countState = MutableStateFlow(0)
    val count = countState.asStateFlow()
    val nameState = MutableStateFlow("")
    val name = nameState.asStateFlow()

    val verifiedState = MutableStateFlow(false)
    val verified = verifiedState.asStateFlow()

    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    // The names ScreenActionHandler kind 3 writes the loaded ratings under.
    val tasting = activeTastingState
    val loading = signedInState
    val ownRatings = favoritesState
    val allRatings = itemsState
    val averageScore = MutableStateFlow("")

    /**
     * The name comes from the nickname on the first of my own ratings; an empty list or a null or
     * empty nickname falls back to the user string resource.
     */
    fun getDisplayName(): String {
        favorites.value.forEach { i -> Log.d("DEBUG11", i.nickname.toString()) }
        return if (favorites.value.isEmpty()) getApplication<TastingApplication>().getString(R.string.user) else if (favorites.value[0].nickname == null || favorites.value[0].nickname == "") getApplication<TastingApplication>().getString(
            R.string.user
        ) else favorites.value[0].nickname!!
    }

    /**
     * When logged out, verified is set, loading (signedIn) ends and nothing is fetched. Otherwise
     * signedIn is set before the fetch, whose result goes to TastingCallback kind 25.
     */
    fun loadTasting(tastingId: String?) {
        if (!getApplication<TastingApplication>().isLoggedIn()) {
            verifiedState.value = true
            signedInState.value = false
        } else {
            signedInState.value = true
            getApplication<TastingApplication>().tastingManager.fetchTastingForUser(
                tastingId,
                TastingCallback(25, this, tastingId)
            )
        }
    }

    fun isCurrentUser(userID: String): Boolean {
        val user = auth.currentUser
        // With no signed-in user this returns false for every ID.
        return if (user != null) userID == user.uid else false
    }
}
