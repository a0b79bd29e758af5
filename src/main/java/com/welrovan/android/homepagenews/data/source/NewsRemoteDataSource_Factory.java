/*
 * Produces NewsRemoteDataSource instances from five providers: an OkHttp Cache, two NewsApiService
 * instances, a WeatherApiService and a LocationApiService. get() resolves all five in a fixed
 * order and passes them to newInstance, which forwards them to the constructor unchanged.
 */
package com.welrovan.android.homepagenews.data.source;

import com.welrovan.android.homepagenews.api.LocationApiService;
import com.welrovan.android.homepagenews.api.NewsApiService;
import com.welrovan.android.homepagenews.api.WeatherApiService;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NewsRemoteDataSource_Factory implements Provider<NewsRemoteDataSource> {
  private final Provider<Cache> cacheProvider;

  private final Provider<NewsApiService> apiServiceProvider;

  /**
   * Has the same type as apiServiceProvider, so only argument position tells the two apart;
   * swapping them in a constructor or create call still compiles but gives the data source the
   * other service.
   */
  private final Provider<NewsApiService> apiServiceForCategoryWiseNewsProvider;

  private final Provider<WeatherApiService> weatherApiServiceProvider;

  private final Provider<LocationApiService> locationServiceProvider;

  public NewsRemoteDataSource_Factory(
      Provider<Cache> cacheProvider,
      Provider<NewsApiService> apiServiceProvider,
      Provider<NewsApiService> apiServiceForCategoryWiseNewsProvider,
      Provider<WeatherApiService> weatherApiServiceProvider,
      Provider<LocationApiService> locationServiceProvider) {
    this.cacheProvider = cacheProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiServiceForCategoryWiseNewsProvider = apiServiceForCategoryWiseNewsProvider;
    this.weatherApiServiceProvider = weatherApiServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public NewsRemoteDataSource get() {
    // Providers are resolved left to right: cache, general news service, category-wise news
    // service, weather, location; if one throws, the later ones are not called and nothing is
    // built.
    return newInstance(cacheProvider.get(), apiServiceProvider.get(), apiServiceForCategoryWiseNewsProvider.get(), weatherApiServiceProvider.get(), locationServiceProvider.get());
  }

  public static NewsRemoteDataSource_Factory create(Provider<Cache> cacheProvider,
      Provider<NewsApiService> apiServiceProvider,
      Provider<NewsApiService> apiServiceForCategoryWiseNewsProvider,
      Provider<WeatherApiService> weatherApiServiceProvider,
      Provider<LocationApiService> locationServiceProvider) {
    return new NewsRemoteDataSource_Factory(cacheProvider, apiServiceProvider, apiServiceForCategoryWiseNewsProvider, weatherApiServiceProvider, locationServiceProvider);
  }

  /**
   * Parameter order must stay aligned with the constructor's, since both NewsApiService arguments
   * are matched only by position.
   */
  public static NewsRemoteDataSource newInstance(Cache cache, NewsApiService apiService,
      NewsApiService apiServiceForCategoryWiseNews, WeatherApiService weatherApiService,
      LocationApiService locationService) {
    return new NewsRemoteDataSource(cache, apiService, apiServiceForCategoryWiseNews, weatherApiService, locationService);
  }
}
