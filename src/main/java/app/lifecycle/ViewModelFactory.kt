package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.support.AppHelpers
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    /**
     * The creation extras are ignored, and only the Java class is passed to AppHelpers.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = AppHelpers.createViewModel(modelClass.java)
}
