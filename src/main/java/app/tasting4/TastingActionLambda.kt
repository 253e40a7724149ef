/*
 * Runs one of several actions chosen by caseIndex, as a two-argument function object. Each branch
 * casts the two captured values and both call arguments to the types that branch expects, so a
 * caseIndex paired with wrongly typed captures fails with a ClassCastException. Case 0 requests
 * the signed-in user's tastings and then hands its arguments on to a MultiStepLambda. Case 1 fills
 * a captured array of coroutine context elements. Every other case treats p1 as a Composer and
 * draws a screen, dialog or image built from the captures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasting4

import androidx.compose.runtime.updateChangedFlags
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.billing.SuccessDispatcher
import app.firebase.ErrorMessageHandler
import app.firebase.FirebaseRepository
import app.firebase.fetchTastings
import app.firebase.FirestoreResultHandler
import app.support3.AppSupport
import app.tasting5.SplashViewModel
import androidx.navigation.NavController
import app.media.UriImage
import com.google.firebase.firestore.FirebaseFirestore
import app.ui.screens.ScreenLambda
import app.mibetra.ui.UiHelpers
import app.ui.screens.MultiStepLambda
import app.util3.WelcomeScreen
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class TastingActionLambda(
    val caseIndex: Int,
    val capture1: Any?,
    val capture2: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Passes the captures and caseIndex on to the primary constructor in its order; the Int
     * between them is not stored.
     */
    constructor(capture1: Any?, capture2: Any?, unusedFlag: Int, caseIndex: Int) :
        this(caseIndex, capture1, capture2)

    /**
     * Every branch returns Unit, so callers never use the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val flag = p1 as Boolean
                val tastingId = p2 as String
                val manager = capture1 as TastingManager
                val auth = FirebaseAuth.getInstance()
                val firestore = FirebaseFirestore.getInstance()
                FirebaseStorage.getInstance().reference
                // onTastings receives the query results, or an empty list when signed out; onError
                // receives query errors.
                val onTastings: (Any?) -> Any? = TastingLogger(manager, 2)
                val onError = TastingLogger(manager, 3)
                // A signed-out user gets no query; onTastings is called at once with an empty
                // list, so its consumer still receives a result.
                if (auth.currentUser != null) {
                    val ref = firestore.collection("Tasting")
                    val user = auth.currentUser!!
                    // Matches only Tasting documents whose UserID equals the current uid.
                    val task = ref.whereEqualTo("UserID", user.uid).get()
                    val handler = FirestoreResultHandler(onTastings, 1)
                    task.addOnSuccessListener(SuccessDispatcher(handler, 8))
                        .addOnFailureListener(ErrorMessageHandler(onError, 1))
                } else {
                    onTastings.invoke(emptyList<Any>())
                }
                // Runs whether or not anyone is signed in, after the Firestore query has been
                // started but not awaited.
                FirebaseRepository(0).fetchTastings(TastingLogger(manager, 4), TastingLogger(manager, 5))
                (capture2 as MultiStepLambda).invoke(flag, tastingId)
                return Unit
            }
            1 -> {
                val element = p2 as CoroutineContext.Element
                val counter = capture2 as Ref.IntRef
                // Post-increment, so the slot written is the count before this call: the first
                // call fills index 0 and leaves the counter at 1. The array must have a slot for
                // every element passed in.
                val i = counter.element++
                (capture1 as Array<CoroutineContext?>)[i] = element
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // Capture order differs by case: here capture1 is the callback and capture2 the
                // text, while cases 3 and 5 take the callback from capture2.
                ScreenLambda(1, capture1 as () -> Unit, capture2 as String)(composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                ScreenLambda(3, capture2 as () -> Unit, capture1 as Bitmap)(composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                UiHelpers.purchaseDialog(capture1 as () -> Unit, capture2 as (Any?) -> Any?, composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                ScreenLambda(5, capture2 as () -> Unit, capture1 as Uri)(composer, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val c2 = capture2 as SplashViewModel
                WelcomeScreen(capture1 as NavController, c2, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (@Composable { UriImage(capture1 as Uri, capture2 as Modifier) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(49))
                return Unit
            }
        }
    }
}
