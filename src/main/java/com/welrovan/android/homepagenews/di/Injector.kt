/*
 * Holds the app-wide Dagger component, built lazily with a ContextModule on the first request and
 * returned unchanged afterwards.
 */
package com.welrovan.android.homepagenews.di

import android.content.Context

import com.welrovan.android.homepagenews.di.component.DaggerNewsAppComponent
import com.welrovan.android.homepagenews.di.component.NewsAppComponent
import com.welrovan.android.homepagenews.di.module.ContextModule

object Injector {
    private var newsAppComponent: NewsAppComponent? = null

    fun getNewsComponent(context: Context): NewsAppComponent {
        if (newsAppComponent == null) {
            synchronized(Injector::class) {
                if (newsAppComponent == null) {
                    // Only the first caller's context reaches ContextModule; later calls return
                    // the existing component and ignore their context argument.
                    newsAppComponent = DaggerNewsAppComponent.builder()
                        .contextModule(ContextModule(context))
                        .build()
                }
            }
        }
        return newsAppComponent!!
    }
}
