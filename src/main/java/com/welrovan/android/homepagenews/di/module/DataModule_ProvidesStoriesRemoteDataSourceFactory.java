/*
 * Builds a NewsStoryRemoteDataSource from a NewsApiService through DataModule. get() resolves the
 * API service, then the static providesStoriesRemoteDataSource calls the module and throws
 * NullPointerException on a null result.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.api.NewsApiService;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesStoriesRemoteDataSourceFactory implements Provider<NewsStoryRemoteDataSource> {
  @NonNull
  private final DataModule module;

  /**
   * This factory takes a single NewsApiService provider, unlike the remote news factory in this
   * package, which takes two.
   */
  @NonNull
  private final Provider<NewsApiService> newsApiServiceProvider;

  public DataModule_ProvidesStoriesRemoteDataSourceFactory(@NonNull DataModule module,
      @NonNull Provider<NewsApiService> newsApiServiceProvider) {
    this.module = module;
    this.newsApiServiceProvider = newsApiServiceProvider;
  }

  @Override
  @NonNull
  public NewsStoryRemoteDataSource get() {
    // The API service is fetched on every call. Whether it is the same instance each time depends
    // on the provider passed in, not on this class.
    return providesStoriesRemoteDataSource(module, newsApiServiceProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesStoriesRemoteDataSourceFactory create(@NonNull DataModule module,
      @NonNull Provider<NewsApiService> newsApiServiceProvider) {
    return new DataModule_ProvidesStoriesRemoteDataSourceFactory(module, newsApiServiceProvider);
  }

  @NonNull
  public static NewsStoryRemoteDataSource providesStoriesRemoteDataSource(@NonNull DataModule instance,
      @NonNull NewsApiService newsApiService) {
    return Objects.requireNonNull(instance.providesStoriesRemoteDataSource(newsApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
