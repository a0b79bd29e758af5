/*
 * Dagger bindings for HTTP access: one OkHttpClient recipe with a disk cache and interceptors,
 * used by four Retrofit services that differ in base URL and interface. Each service provider
 * takes the client, so each service gets a freshly built client, while the clients share the Cache
 * held in the companion object. The two NewsApiService bindings are told apart by the
 * CATEGORY_WISE_NEWS qualifier.
 */
package com.welrovan.android.homepagenews.di.module

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welrovan.android.homepagenews.api.LocationApiService
import com.welrovan.android.homepagenews.api.NewsApiService
import com.welrovan.android.homepagenews.api.RequestCacheInterceptor
import com.welrovan.android.homepagenews.api.WeatherApiService
import com.readystatesoftware.chuck.ChuckInterceptor
import com.welrovan.android.util.ServerUrl
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Named

@Module
class NetworkModule {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the maximum on-disk size handed to the Cache.
     */
    val cacheSize = 10L * 1024 * 1024 // 10 MB

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Level NONE makes this interceptor pass requests through without logging anything.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    @Provides
    @Synchronized
    fun providesCache(context: Context) : Cache {
        // The first call creates the Cache in the app cache directory and stores it; later calls
        // return the stored one, so all clients share one Cache over that directory.
        return sharedCache ?: Cache(context.cacheDir, cacheSize).also { sharedCache = it }
    }

    companion object {
        /**
         * Lives in the companion object, so it outlives any single NetworkModule instance and is
         * shared by all of them.
         */
        private var sharedCache: Cache? = null
        /** Tells the category-wise news service apart from the general one of the same type. */
        const val CATEGORY_WISE_NEWS = "category_wise_news"
    }

    @Provides
    fun providesChuckInterceptor(context: Context): ChuckInterceptor {
        return ChuckInterceptor(context)
    }

    @Provides
    fun providesGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    fun providesOkHttpClient(
            httpLoggingInterceptor: HttpLoggingInterceptor,
            cache: Cache,
            requestCacheInterceptor: RequestCacheInterceptor,
            chuckInterceptor: ChuckInterceptor
    ): OkHttpClient {
        // Every provider call builds a new client and interceptors, since this module is
        // unscoped; the cache is shared.
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        // Application interceptors run in the order added, so the Chuck interceptor sees each call
        // before the logging one.
        builder.addInterceptor(chuckInterceptor)
        builder.addInterceptor(httpLoggingInterceptor)
        // As a network interceptor it runs only for requests that reach the network, not for
        // responses served from the cache.
        builder.networkInterceptors().add(requestCacheInterceptor)
        builder.retryOnConnectionFailure(true)
        return builder.build()
    }

    @Provides
    fun providesRequestCacheInterceptor(): RequestCacheInterceptor {
        return RequestCacheInterceptor()
    }

    @Provides
    @Named(CATEGORY_WISE_NEWS)
    fun providesRetrofitForCategoryWiseNewsService(okHttpClient: OkHttpClient): NewsApiService {
        // Each Retrofit here converts JSON with GsonConverterFactory's own default Gson instance.
        val retrofit = Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://extension-api.example/HomePageExtension/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build()

        return retrofit.create(NewsApiService::class.java)
    }

    @Provides
    fun providesRetrofitForLocationService(okHttpClient: OkHttpClient): LocationApiService {
        val retrofit = Retrofit.Builder()
                .baseUrl(ServerUrl.of("http://www.geoplugin.net/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build()

        return retrofit.create(LocationApiService::class.java)
    }

    @Provides
    fun providesRetrofitForNewsService(okHttpClient: OkHttpClient): NewsApiService {
        val retrofit = Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://feeds.example/hapi/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build()

        return retrofit.create(NewsApiService::class.java)
    }

    @Provides
    fun providesRetrofitForWeatherService(okHttpClient: OkHttpClient): WeatherApiService {
        val retrofit = Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://feeds.example/apps/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build()

        return retrofit.create(WeatherApiService::class.java)
    }

}
