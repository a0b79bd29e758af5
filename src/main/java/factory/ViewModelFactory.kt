package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Creates view models from the providers it is given, keyed by view-model class. */
class ViewModelFactory(private val providers: Map<out Class<*>, Provider<out ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
            ?: providers.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("No provider for ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
