/*
 * Root Dagger graph of the news feature: it installs the network, data and shared-preference
 * modules and lists, as provision methods, the objects its dependent components may use. A
 * dependent component sees only these getters, so a binding added to a module needs a getter here
 * before a screen component can inject it. The module providers are unscoped, so each getter call
 * runs its provider again.
 */
package com.welrovan.android.homepagenews.di.component

import android.content.Context
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import com.welrovan.android.homepagenews.di.module.DataModule
import com.welrovan.android.homepagenews.di.module.NetworkModule
import com.welrovan.android.homepagenews.di.module.SharedPreferenceModule
import com.welrovan.android.homepagenews.mapper.NewsMapper
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData
import com.welrovan.android.sidebar.util.SharedPreferences
import dagger.Component
import javax.inject.Named

@Component(modules = [NetworkModule::class, DataModule::class,
    SharedPreferenceModule::class])
interface NewsAppComponent {

    fun getContext(): Context

    /**
     * This is the sidebar utility SharedPreferences type bound in DataModule, not
     * android.content.SharedPreferences, which SharedPreferenceModule binds but no getter here
     * exposes.
     */
    fun getSharedPreference(): SharedPreferences

    fun getSharedPreferenceUtil() : SharedPreferenceUtil

    fun getNewsRepository() : NewsRepository

    fun getNewsMapper() : NewsMapper

    fun getNewsApiService(): NewsApiService

    /**
     * The second NewsApiService getter, told apart from the first by its qualifier.
     */
    @Named(NetworkModule.CATEGORY_WISE_NEWS)
    fun getNewsApiServiceForCategoryWiseNews(): NewsApiService

    fun getNewsFeedDao(): NewsFeedDao

    fun getNewsStoriesRepository(): NewsStoryRepository

    fun getSharedPreferencesFontSizeLiveData() : SharedPreferencesFontSizeLiveData
}
