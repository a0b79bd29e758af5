/*
 * Assembles the remote news source from five inputs: an OkHttp Cache, two NewsApiService
 * instances, a WeatherApiService and a LocationApiService. Each dependency sits behind its own
 * Provider. get() resolves all five in declaration order, then hands them to
 * DataModule.providesNewsRemoteDataSource through the static method of the same name. That static
 * method throws NullPointerException if the module returns null, and the result is exposed as
 * NewsDataSource.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.api.LocationApiService;
import com.welrovan.android.homepagenews.api.NewsApiService;
import com.welrovan.android.homepagenews.api.WeatherApiService;
import com.welrovan.android.homepagenews.data.source.NewsDataSource;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;

public final class DataModule_ProvidesNewsRemoteDataSourceFactory implements Provider<NewsDataSource> {
  @NonNull
  private final DataModule module;

  @NonNull
  private final Provider<Cache> cacheProvider;

  @NonNull
  private final Provider<NewsApiService> apiServiceProvider;

  /**
   * This is a second, separate Provider<NewsApiService>. Both API providers share a type, so the
   * compiler cannot catch them being swapped in the constructor or create call, and their
   * positions must be kept.
   */
  @NonNull
  private final Provider<NewsApiService> apiServiceForCategoryWiseNewsProvider;

  @NonNull
  private final Provider<WeatherApiService> weatherApiServiceProvider;

  @NonNull
  private final Provider<LocationApiService> locationApiServiceProvider;

  public DataModule_ProvidesNewsRemoteDataSourceFactory(@NonNull DataModule module,
      @NonNull Provider<Cache> cacheProvider, @NonNull Provider<NewsApiService> apiServiceProvider,
      @NonNull Provider<NewsApiService> apiServiceForCategoryWiseNewsProvider,
      @NonNull Provider<WeatherApiService> weatherApiServiceProvider,
      @NonNull Provider<LocationApiService> locationApiServiceProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceForCategoryWiseNewsProvider = apiServiceForCategoryWiseNewsProvider;
    this.weatherApiServiceProvider = weatherApiServiceProvider;
    this.locationApiServiceProvider = locationApiServiceProvider;
  }

  @Override
  @NonNull
  public NewsDataSource get() {
    // Java evaluates these arguments left to right. If one provider throws, the providers after it
    // are never called and the module method never runs.
    return providesNewsRemoteDataSource(module, cacheProvider.get(), apiServiceProvider.get(), apiServiceForCategoryWiseNewsProvider.get(), weatherApiServiceProvider.get(), locationApiServiceProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesNewsRemoteDataSourceFactory create(@NonNull DataModule module,
      @NonNull Provider<Cache> cacheProvider, @NonNull Provider<NewsApiService> apiServiceProvider,
      @NonNull Provider<NewsApiService> apiServiceForCategoryWiseNewsProvider,
      @NonNull Provider<WeatherApiService> weatherApiServiceProvider,
      @NonNull Provider<LocationApiService> locationApiServiceProvider) {
    return new DataModule_ProvidesNewsRemoteDataSourceFactory(module, cacheProvider, apiServiceProvider, apiServiceForCategoryWiseNewsProvider, weatherApiServiceProvider, locationApiServiceProvider);
  }

  @NonNull
  public static NewsDataSource providesNewsRemoteDataSource(@NonNull DataModule instance,
      @NonNull Cache cache, @NonNull NewsApiService apiService,
      @NonNull NewsApiService apiServiceForCategoryWiseNews,
      @NonNull WeatherApiService weatherApiService,
      @NonNull LocationApiService locationApiService) {
    // Argument order here mirrors the module method's parameter list: cache, general API service,
    // category-wise API service, weather, location.
    return Objects.requireNonNull(instance.providesNewsRemoteDataSource(cache, apiService, apiServiceForCategoryWiseNews, weatherApiService, locationApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
