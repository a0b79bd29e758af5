/*
 * Builds the NewsStoryRepository from a stories local data source, a stories remote data source
 * and the sidebar SharedPreferences type. Each input comes from its own Provider. get() resolves
 * them in the order local, remote, preferences and passes them to the static
 * providesStoriesRepository. That method calls DataModule and throws NullPointerException if the
 * repository is null. The three provider fields have distinct types, so a mix-up in the
 * constructor or create call fails to compile.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryLocalDataSource;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryRemoteDataSource;
import com.welrovan.android.sidebar.util.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesStoriesRepositoryFactory implements Provider<NewsStoryRepository> {
  @NonNull
  private final DataModule module;

  @NonNull
  private final Provider<NewsStoryLocalDataSource> storiesLocalDataSourceProvider;

  @NonNull
  private final Provider<NewsStoryRemoteDataSource> newsStoryRemoteDataSourceProvider;

  /**
   * This is the same sidebar SharedPreferences type that the news local source factory consumes.
   */
  @NonNull
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataModule_ProvidesStoriesRepositoryFactory(@NonNull DataModule module,
      @NonNull Provider<NewsStoryLocalDataSource> storiesLocalDataSourceProvider,
      @NonNull Provider<NewsStoryRemoteDataSource> newsStoryRemoteDataSourceProvider,
      @NonNull Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.storiesLocalDataSourceProvider = storiesLocalDataSourceProvider;
    this.newsStoryRemoteDataSourceProvider = newsStoryRemoteDataSourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  @NonNull
  public NewsStoryRepository get() {
    // Resolution order is local source, remote source, then preferences. If an earlier provider
    // throws, the later ones are not called.
    return providesStoriesRepository(module, storiesLocalDataSourceProvider.get(), newsStoryRemoteDataSourceProvider.get(), sharedPreferencesProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesStoriesRepositoryFactory create(@NonNull DataModule module,
      @NonNull Provider<NewsStoryLocalDataSource> storiesLocalDataSourceProvider,
      @NonNull Provider<NewsStoryRemoteDataSource> newsStoryRemoteDataSourceProvider,
      @NonNull Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataModule_ProvidesStoriesRepositoryFactory(module, storiesLocalDataSourceProvider, newsStoryRemoteDataSourceProvider, sharedPreferencesProvider);
  }

  @NonNull
  public static NewsStoryRepository providesStoriesRepository(@NonNull DataModule instance,
      @NonNull NewsStoryLocalDataSource newsLocalDataSource,
      @NonNull NewsStoryRemoteDataSource newsStoryRemoteDataSource,
      @NonNull SharedPreferences sharedPreferences) {
    // The local source goes in as the first argument, under the parameter name
    // newsLocalDataSource, followed by the remote source and the preferences.
    return Objects.requireNonNull(instance.providesStoriesRepository(newsLocalDataSource, newsStoryRemoteDataSource, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
