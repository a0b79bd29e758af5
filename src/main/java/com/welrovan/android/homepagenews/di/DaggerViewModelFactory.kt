/*
 * Creates ViewModels for ViewModelProvider from a map of Dagger providers keyed by class, so each
 * view model type needs no factory of its own.
 */
package com.welrovan.android.homepagenews.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class DaggerViewModelFactory(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var found = creators[modelClass]

        // No exact match: use the first provider registered for a subclass of the requested class
        if (found == null) {
            for ((key, value) in creators) {
                // isAssignableFrom accepts a key equal to the requested class or any subtype of
                // it, so asking for a parent type yields a registered subclass, and which one is
                // picked depends on the map's iteration order.
                if (modelClass.isAssignableFrom(key)) {
                    found = value
                    break
                }
            }
        }

        if (found == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        } else {
            return try {
                found.get() as T
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
