/*
 * Builds NewsStoryRepositoryImpl objects from three injected providers: a local story source, a
 * remote story source and SharedPreferences. The constructor and create() only store the
 * providers, and nothing is resolved until get() runs. get() then pulls one value from each
 * provider and passes them to newInstance. newInstance can also be called directly with ready-made
 * dependencies, without going through any provider.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data;

import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryLocalDataSource;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryRemoteDataSource;
import com.welrovan.android.sidebar.util.SharedPreferences;

import javax.inject.Provider;

/**
 * Implements javax.inject Provider; since newInstance always calls the constructor, every get()
 * yields a new repository object.
 */
public final class NewsStoryRepositoryImpl_Factory implements Provider {
  private final Provider<NewsStoryLocalDataSource> storiesLocalDataSourceProvider;

  private final Provider<NewsStoryRemoteDataSource> storiesRemoteDataSourceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewsStoryRepositoryImpl_Factory(
      Provider<NewsStoryLocalDataSource> storiesLocalDataSourceProvider,
      Provider<NewsStoryRemoteDataSource> storiesRemoteDataSourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.storiesLocalDataSourceProvider = storiesLocalDataSourceProvider;
    this.storiesRemoteDataSourceProvider = storiesRemoteDataSourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static NewsStoryRepositoryImpl_Factory create(
      Provider<NewsStoryLocalDataSource> storiesLocalDataSourceProvider,
      Provider<NewsStoryRemoteDataSource> storiesRemoteDataSourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NewsStoryRepositoryImpl_Factory(storiesLocalDataSourceProvider, storiesRemoteDataSourceProvider, sharedPreferencesProvider);
  }

  /**
   * Static, so a caller holding concrete dependencies can build the repository without wrapping
   * them in providers. The argument order matches the repository constructor.
   */
  public static NewsStoryRepositoryImpl newInstance(NewsStoryLocalDataSource storiesLocalDataSource,
      NewsStoryRemoteDataSource storiesRemoteDataSource, SharedPreferences sharedPreferences) {
    return new NewsStoryRepositoryImpl(storiesLocalDataSource, storiesRemoteDataSource, sharedPreferences);
  }

  @Override
  public NewsStoryRepositoryImpl get() {
    // The providers are queried in the order local, remote, preferences. A new repository is built
    // each time, even if the providers hand back shared instances.
    return newInstance(storiesLocalDataSourceProvider.get(), storiesRemoteDataSourceProvider.get(), sharedPreferencesProvider.get());
  }
}
