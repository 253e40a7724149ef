package signin

import android.support.v4.media.session.b_2
import app.account.ui.AccountActionLambda
import app.tasting5.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Interim: the sign-in screen's references to its view model's calls, cases 14 to 20 of
 * app.account.ui.TastingRefAction, which does not compile yet; once it does, UiHelpers' import
 * points there and this goes. Case 14 saves the scoring as TastingRefAction's does (the user's
 * cloud document signed in, the local user signed out), then AccountActionLambda 1 closes the dialog.
 */
class ViewModelFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        val viewModel = receiver as MainViewModel
        when (caseIndex) {
            14 -> {
                val scoring = viewModel.pageSize.value
                val repository = b_2.L(viewModel).tastingRepository()
                val onUpdated = {
                    repository.saveUser(repository.getUser().copy(scoring = scoring))
                    AccountActionLambda(viewModel, 1)()
                }
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    FirebaseFirestore.getInstance().collection("User").document(user.uid)
                        .set(hashMapOf("Scoring" to scoring.toLong()), SetOptions.merge())
                        .addOnSuccessListener { onUpdated() }
                } else {
                    onUpdated()
                }
            }
            15 -> viewModel.isConfirmed.value = false
            16 -> {
                viewModel.setShowBanner(false)
                viewModel.isHidden.value = false
            }
            else -> viewModel.dismiss()
        }
        return Unit
    }
}
