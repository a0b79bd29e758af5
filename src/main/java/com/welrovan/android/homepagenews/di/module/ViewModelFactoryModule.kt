/*
 * Binds DaggerViewModelFactory to ViewModelProvider.Factory, so any class that injects the factory
 * type receives that implementation.
 */
package com.welrovan.android.homepagenews.di.module

import androidx.lifecycle.ViewModelProvider
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryModule {
    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
