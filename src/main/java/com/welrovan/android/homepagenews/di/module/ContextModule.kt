package com.welrovan.android.homepagenews.di.module

import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * Provides the application context, so the process-wide news component keeps no activity alive.
 */
@Module
class ContextModule(context: Context) {

    private val context: Context = context.applicationContext ?: context

    @Provides
    fun getContext(): Context = context
}
