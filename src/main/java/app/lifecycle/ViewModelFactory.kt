package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    /**
     * The creation extras are ignored, and only the Java class is passed to the lifecycle library's new-instance factory.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = ViewModelProvider.NewInstanceFactory().create(modelClass.java)
}
