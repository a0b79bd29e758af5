/*
 * Supplies view models from a class-to-creator map. An exact class match wins. Otherwise the first
 * entry whose class is a subtype of the requested one is used. If neither matches, it throws.
 */
package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds each view model class from its creator. */
class ViewModelFactory(private val creators: Map<Class<out ViewModel>, () -> ViewModel>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The creator runs on every create call, and the map's order decides which subtype wins
        // when several match.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return creator() as T
    }
}
