package signin

import app.tasting5.MainViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Interim: the sign-in screen's references to its view model's calls, cases 14 to 20 of
 * app.account.ui.TastingRefAction, which does not compile yet; once it does, UiHelpers' import
 * points there and this goes. Case 14 closes the scoring dialog; saving the scoring is
 * TastingRefAction's (updateScoringUseLiveData).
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
            14 -> viewModel.isEnabled.value = false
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
