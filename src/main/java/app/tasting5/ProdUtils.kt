/*
 * Runs the model's PRO request as a coroutine: ProdUtils wraps requestProPermission as a suspend
 * call, and launchInScope starts it in viewModelScope, which cancels it once the model is cleared.
 */
package app.tasting5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

/**
 * The block StateToggleAction starts in the model's scope once the user is logged out: it asks for
 * PRO again through proChannel (requestProPermission). The continuation the caller passes is unused.
 */
class ProdUtils(private val model: ProViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    suspend operator fun invoke() = model.requestProPermission()
}

/** Starts the block in the model's scope. */
fun launchInScope(viewModel: ViewModel, block: ProdUtils) {
    viewModel.viewModelScope.launch { block() }
}
