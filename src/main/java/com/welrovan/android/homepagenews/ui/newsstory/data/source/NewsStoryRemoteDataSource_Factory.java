/*
 * Creates NewsStoryRemoteDataSource objects around a NewsApiService supplied by an injected
 * provider. create() and the constructor only store that provider, and get() resolves the service
 * when it is called. get() then passes the service to newInstance, which calls the data source
 * constructor.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data.source;

import com.welrovan.android.homepagenews.api.NewsApiService;

import javax.inject.Provider;

public final class NewsStoryRemoteDataSource_Factory implements Provider {
  private final Provider<NewsApiService> apiServiceProvider;

  public NewsStoryRemoteDataSource_Factory(Provider<NewsApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static NewsStoryRemoteDataSource_Factory create(
      Provider<NewsApiService> apiServiceProvider) {
    return new NewsStoryRemoteDataSource_Factory(apiServiceProvider);
  }

  public static NewsStoryRemoteDataSource newInstance(NewsApiService apiService) {
    return new NewsStoryRemoteDataSource(apiService);
  }

  @Override
  public NewsStoryRemoteDataSource get() {
    // Each call resolves the service again and returns a distinct data source instance.
    return newInstance(apiServiceProvider.get());
  }
}
