package com.welrovan.android

import android.app.Application
import android.content.Context
import androidx.work.Configuration

/** The Application named by the manifest: WorkManager is initialised on demand from this configuration. */
class App : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance
    }
}
