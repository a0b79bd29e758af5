/*
 * Dagger bindings for the news data layer, built as two chains. The AppDatabase yields the
 * NewsFeedDao, which feeds the story local source and, together with the story remote source and
 * the sidebar preferences, the NewsStoryRepository. The news repository pairs a remote source
 * built from the shared cache and NetworkModule's services with a local source backed by the
 * sidebar SharedPreferences. No provider is scoped, so each injection point calls its provider
 * again and receives a new wrapper object.
 */
package com.welrovan.android.homepagenews.di.module

import android.content.Context
import com.welrovan.android.homepagenews.api.LocationApiService
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.api.WeatherApiService
import com.welrovan.android.homepagenews.data.NewsRepository
import com.welrovan.android.homepagenews.data.NewsRepositoryImpl
import com.welrovan.android.homepagenews.data.source.NewsDataSource
import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource
import com.welrovan.android.homepagenews.data.source.NewsRemoteDataSource
import com.welrovan.android.homepagenews.db.AppDatabase
import com.welrovan.android.homepagenews.db.AppDatabaseBuilder
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao
import com.welrovan.android.homepagenews.mapper.NewsMapper
import com.welrovan.android.homepagenews.mapper.NewsMapperImpl
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepositoryImpl
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryLocalDataSource
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryRemoteDataSource
import com.welrovan.android.sidebar.util.SharedPreferences
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import javax.inject.Named

@Module
class DataModule {

    /**
     * Delegates to AppDatabaseBuilder.getInstance with the graph's Context; whether repeated calls
     * share one database rests on that builder, since this provider is unscoped.
     */
    @Provides
    fun getRoomDB(context: Context) : AppDatabase {
        return AppDatabaseBuilder.getInstance(context)
    }

    @Provides
    fun providesNewsDao(appDatabase: AppDatabase): NewsFeedDao {
        return appDatabase.newsFeedDao()
    }

    @Provides
    fun providesNewsLocalDataSource(sharedPreferences: SharedPreferences): NewsLocalDataSource {
        return NewsLocalDataSource(sharedPreferences)
    }

    @Provides
    fun providesNewsMapper(): NewsMapper {
        return NewsMapperImpl()
    }

    @Provides
    fun providesNewsRemoteDataSource(
            cache: Cache,
            apiService: NewsApiService,
            @Named(NetworkModule.CATEGORY_WISE_NEWS) apiServiceForCategoryWiseNews: NewsApiService,
            weatherApiService: WeatherApiService,
            locationApiService: LocationApiService
    ): NewsDataSource {
        return NewsRemoteDataSource(cache, apiService, apiServiceForCategoryWiseNews,
                weatherApiService, locationApiService)
    }

    @Provides
    fun providesNewsRepository(
            newsRemoteDataSource: NewsRemoteDataSource,
            newsLocalDataSource: NewsLocalDataSource
    ): NewsRepository {
        return NewsRepositoryImpl(newsRemoteDataSource, newsLocalDataSource)
    }

    /**
     * Binds the sidebar SharedPreferences wrapper, a different type from the
     * android.content.SharedPreferences in SharedPreferenceModule, so both bindings coexist
     * without a qualifier.
     */
    @Provides
    fun providesSharedPreference(context: Context): SharedPreferences {
        return SharedPreferences.get(context)
    }

    @Provides
    fun providesStoriesLocalDataSource(newsFeedDao: NewsFeedDao): NewsStoryLocalDataSource {
        return NewsStoryLocalDataSource(newsFeedDao)
    }

    @Provides
    fun providesStoriesRemoteDataSource(newsApiService: NewsApiService): NewsStoryRemoteDataSource {
        return NewsStoryRemoteDataSource(newsApiService)
    }

    /**
     * The same SharedPreferences binding also reaches NewsLocalDataSource, but through a separate
     * provider call, since nothing in this module is scoped.
     */
    @Provides
    fun providesStoriesRepository(
            storiesLocalDataSource: NewsStoryLocalDataSource,
            newsStoryRemoteDataSource: NewsStoryRemoteDataSource,
            sharedPreferences: SharedPreferences
    ): NewsStoryRepository {
        return NewsStoryRepositoryImpl(storiesLocalDataSource, newsStoryRemoteDataSource, sharedPreferences)
    }
}
