/*
 * Builds and holds the app-wide object graph for news, weather, location, storage and preferences.
 * The Builder fills in default modules. The constructor runs initialize, which wires providers
 * from the module factories, and each accessor reads from those providers. Most providers are
 * wrapped in DoubleCheck, so each creates its object once and reuses it for the life of this
 * component. The two news data source providers are not wrapped, and the DAO, the story repository
 * and its data sources are built anew on each call. Network objects flow from context to cache and
 * interceptors, then to one OkHttpClient, the four API services, the remote data source and the
 * news repository.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.api.LocationApiService;
import com.welrovan.android.homepagenews.api.NewsApiService;
import com.welrovan.android.homepagenews.api.RequestCacheInterceptor;
import com.welrovan.android.homepagenews.api.WeatherApiService;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource;
import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource_Factory;
import com.welrovan.android.homepagenews.data.source.NewsRemoteDataSource;
import com.welrovan.android.homepagenews.data.source.NewsRemoteDataSource_Factory;
import com.welrovan.android.homepagenews.db.AppDatabase;
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao;
import com.welrovan.android.homepagenews.di.module.ContextModule;
import com.welrovan.android.homepagenews.di.module.ContextModule_GetContextFactory;
import com.welrovan.android.homepagenews.di.module.DataModule;
import com.welrovan.android.homepagenews.di.module.DataModule_GetRoomDBFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesNewsDaoFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesNewsMapperFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesNewsRepositoryFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesSharedPreferenceFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesStoriesLocalDataSourceFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesStoriesRemoteDataSourceFactory;
import com.welrovan.android.homepagenews.di.module.DataModule_ProvidesStoriesRepositoryFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesCacheFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesChuckInterceptorFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesOkHttpClientFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesRequestCacheInterceptorFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesRetrofitForCategoryWiseNewsServiceFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesRetrofitForLocationServiceFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesRetrofitForNewsServiceFactory;
import com.welrovan.android.homepagenews.di.module.NetworkModule_ProvidesRetrofitForWeatherServiceFactory;
import com.welrovan.android.homepagenews.di.module.SharedPreferenceModule;
import com.welrovan.android.homepagenews.di.module.SharedPreferenceModule_GetSharedPreferencesUserLiveDataFactory;
import com.welrovan.android.homepagenews.di.module.SharedPreferenceModule_PreferencesFactory;
import com.welrovan.android.homepagenews.di.module.SharedPreferenceModule_SharedPreferenceUtilFactory;
import com.welrovan.android.homepagenews.mapper.NewsMapper;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryLocalDataSource;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryRemoteDataSource;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({"nullness"})
public final class DaggerNewsAppComponent implements NewsAppComponent {
  // Kept as a field because getNewsFeedDao, getNewsStoriesRepository and the two story data source
  // methods call DataModule methods after construction; the other modules are used only inside
  // initialize.
  private final DataModule dataModule;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<RequestCacheInterceptor> providesRequestCacheInterceptorProvider;

  private Provider<ChuckInterceptor> providesChuckInterceptorProvider;

  private Provider<Cache> providesCacheProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<NewsApiService> providesRetrofitForNewsServiceProvider;

  private Provider<NewsApiService> providesRetrofitForCategoryWiseNewsServiceProvider;

  private Provider<WeatherApiService> providesRetrofitForWeatherServiceProvider;

  private Provider<LocationApiService> providesRetrofitForLocationServiceProvider;

  private Provider<Context> getContextProvider;

  // Not memoized, so each get() builds a new remote data source from the cached services; in the
  // shown code it is read only by the memoized repository provider, which pulls it once.
  private Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider;

  // Android SharedPreferences from SharedPreferenceModule, feeding the font-size live data and
  // SharedPreferenceUtil; it is a separate provider from the sidebar preferences type below.
  private Provider<SharedPreferences> preferencesProvider;

  private Provider<NewsLocalDataSource> newsLocalDataSourceProvider;

  private Provider<SharedPreferencesFontSizeLiveData> getSharedPreferencesUserLiveDataProvider;

  private Provider<NewsRepository> providesNewsRepositoryProvider;

  private Provider<NewsMapper> providesNewsMapperProvider;

  private Provider<AppDatabase> getRoomDBProvider;

  // The sidebar preferences type from DataModule, used by the news local data source and the story
  // repository, and returned by getSharedPreference.
  private Provider<com.welrovan.android.sidebar.util.SharedPreferences> providesSharedPreferenceProvider;

  private Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  // Private: instances come only from Builder.build, which guarantees that all four modules are
  // non-null here.
  private DaggerNewsAppComponent(
      DataModule dataModuleParam,
      NetworkModule networkModuleParam,
      ContextModule contextModuleParam,
      SharedPreferenceModule sharedPreferenceModuleParam) {
    this.dataModule = dataModuleParam;
    // initialize must run before any accessor is called, because every accessor dereferences a
    // provider field that it sets.
    initialize(dataModuleParam, networkModuleParam, contextModuleParam, sharedPreferenceModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters because each factory's create captures the provider references passed to it. A
  // field read before it is assigned would be captured as null and fail later on get(). For
  // example, getContextProvider is set before the Chuck interceptor, cache, sidebar preferences,
  // Android preferences and Room providers, which all take it.
  @SuppressWarnings("unchecked")
  private void initialize(final DataModule dataModuleParam, final NetworkModule networkModuleParam,
      final ContextModule contextModuleParam,
      final SharedPreferenceModule sharedPreferenceModuleParam) {
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
    this.providesRequestCacheInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesRequestCacheInterceptorFactory.create(networkModuleParam));
    this.getContextProvider = DoubleCheck.provider(ContextModule_GetContextFactory.create(contextModuleParam));
    this.providesChuckInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesChuckInterceptorFactory.create(networkModuleParam, getContextProvider));
    this.providesCacheProvider = DoubleCheck.provider(NetworkModule_ProvidesCacheFactory.create(networkModuleParam, getContextProvider));
    // One memoized client carrying the logging, cache, request-cache and Chuck interceptors; all
    // four API service providers below share it.
    this.providesOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory.create(networkModuleParam, provideHttpLoggingInterceptorProvider, providesCacheProvider, providesRequestCacheInterceptorProvider, providesChuckInterceptorProvider));
    this.providesRetrofitForNewsServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitForNewsServiceFactory.create(networkModuleParam, providesOkHttpClientProvider));
    this.providesRetrofitForCategoryWiseNewsServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitForCategoryWiseNewsServiceFactory.create(networkModuleParam, providesOkHttpClientProvider));
    this.providesRetrofitForWeatherServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitForWeatherServiceFactory.create(networkModuleParam, providesOkHttpClientProvider));
    this.providesRetrofitForLocationServiceProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitForLocationServiceFactory.create(networkModuleParam, providesOkHttpClientProvider));
    // The remote data source receives the HTTP cache along with all four API services, including
    // both NewsApiService instances.
    this.newsRemoteDataSourceProvider = NewsRemoteDataSource_Factory.create(providesCacheProvider, providesRetrofitForNewsServiceProvider, providesRetrofitForCategoryWiseNewsServiceProvider, providesRetrofitForWeatherServiceProvider, providesRetrofitForLocationServiceProvider);
    this.providesSharedPreferenceProvider = DoubleCheck.provider(DataModule_ProvidesSharedPreferenceFactory.create(dataModuleParam, getContextProvider));
    this.newsLocalDataSourceProvider = NewsLocalDataSource_Factory.create(providesSharedPreferenceProvider);
    // Because the repository is memoized, the remote and local data sources that it pulls on its
    // first get() stay in use for this component's whole life.
    this.providesNewsRepositoryProvider = DoubleCheck.provider(DataModule_ProvidesNewsRepositoryFactory.create(dataModuleParam, newsRemoteDataSourceProvider, newsLocalDataSourceProvider));
    this.preferencesProvider = DoubleCheck.provider(SharedPreferenceModule_PreferencesFactory.create(sharedPreferenceModuleParam, getContextProvider));
    // The font-size live data and SharedPreferenceUtil (below) both read the memoized Android
    // preferences, so they observe the same preferences object.
    this.getSharedPreferencesUserLiveDataProvider = DoubleCheck.provider(SharedPreferenceModule_GetSharedPreferencesUserLiveDataFactory.create(sharedPreferenceModuleParam, preferencesProvider));
    this.providesNewsMapperProvider = DoubleCheck.provider(DataModule_ProvidesNewsMapperFactory.create(dataModuleParam));
    // A single Room database instance per component; getNewsFeedDao asks it for a DAO on each
    // call.
    this.getRoomDBProvider = DoubleCheck.provider(DataModule_GetRoomDBFactory.create(dataModuleParam, getContextProvider));
    this.sharedPreferenceUtilProvider = DoubleCheck.provider(SharedPreferenceModule_SharedPreferenceUtilFactory.create(sharedPreferenceModuleParam, preferencesProvider));
  }

  @Override
  public Context getContext() {
    return getContextProvider.get();
  }

  @Override
  public NewsApiService getNewsApiService() {
    return providesRetrofitForNewsServiceProvider.get();
  }

  @Override
  public NewsApiService getNewsApiServiceForCategoryWiseNews() {
    return providesRetrofitForCategoryWiseNewsServiceProvider.get();
  }

  @Override
  public NewsFeedDao getNewsFeedDao() {
    // Calls the module method directly on every invocation, so the DAO object may differ per call
    // while the database behind it stays the same.
    return DataModule_ProvidesNewsDaoFactory.providesNewsDao(dataModule, getRoomDBProvider.get());
  }

  @Override
  public NewsMapper getNewsMapper() {
    return providesNewsMapperProvider.get();
  }

  @Override
  public NewsRepository getNewsRepository() {
    return providesNewsRepositoryProvider.get();
  }

  @Override
  public NewsStoryRepository getNewsStoriesRepository() {
    // Unlike getNewsRepository, this builds a new story repository on each call, with a new local
    // data source (and DAO) and a new remote data source. The sidebar preferences argument is the
    // shared memoized instance.
    return DataModule_ProvidesStoriesRepositoryFactory.providesStoriesRepository(dataModule, newsStoryLocalDataSource(), newsStoryRemoteDataSource(), providesSharedPreferenceProvider.get());
  }

  @Override
  public com.welrovan.android.sidebar.util.SharedPreferences getSharedPreference() {
    return providesSharedPreferenceProvider.get();
  }

  @Override
  public SharedPreferenceUtil getSharedPreferenceUtil() {
    return sharedPreferenceUtilProvider.get();
  }

  @Override
  public SharedPreferencesFontSizeLiveData getSharedPreferencesFontSizeLiveData() {
    return getSharedPreferencesUserLiveDataProvider.get();
  }

  private NewsStoryLocalDataSource newsStoryLocalDataSource(
      ) {
    // Goes through getNewsFeedDao, so it uses the same memoized Room database as every other DAO
    // user.
    return DataModule_ProvidesStoriesLocalDataSourceFactory.providesStoriesLocalDataSource(dataModule, getNewsFeedDao());
  }

  private NewsStoryRemoteDataSource newsStoryRemoteDataSource(
      ) {
    // Uses the general news service, not the category-wise one, although both have the
    // NewsApiService type.
    return DataModule_ProvidesStoriesRemoteDataSourceFactory.providesStoriesRemoteDataSource(dataModule, providesRetrofitForNewsServiceProvider.get());
  }

  public static final class Builder {
    private DataModule dataModule;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private SharedPreferenceModule sharedPreferenceModule;

    private Builder() {
    }

    /**
     * For example, builder().contextModule(m).build() creates default DataModule, NetworkModule
     * and SharedPreferenceModule instances. Omitting contextModule makes checkBuilderRequirement
     * throw IllegalStateException before any wiring happens.
     */
    public NewsAppComponent build() {
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // ContextModule has no default here, so the caller must always supply it.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      return new DaggerNewsAppComponent(dataModule, networkModule, contextModule, sharedPreferenceModule);
    }

    /**
     * Passing null throws NullPointerException at once instead of falling back to the default; to
     * get the default, skip the call.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Objects.requireNonNull(dataModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Objects.requireNonNull(contextModule);
      return this;
    }

    public Builder sharedPreferenceModule(SharedPreferenceModule sharedPreferenceModule) {
      this.sharedPreferenceModule = Objects.requireNonNull(sharedPreferenceModule);
      return this;
    }
  }
}
