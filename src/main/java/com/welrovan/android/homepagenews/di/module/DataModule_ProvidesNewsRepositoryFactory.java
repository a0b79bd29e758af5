/*
 * Combines a remote and a local news data source into a NewsRepository through DataModule. get()
 * resolves the remote source, then the local one, and passes both to the static
 * providesNewsRepository. That method calls the module and throws NullPointerException on a null
 * repository.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource;
import com.welrovan.android.homepagenews.data.source.NewsRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesNewsRepositoryFactory implements Provider<NewsRepository> {
  @NonNull
  private final DataModule module;

  /**
   * Expects Provider<NewsRemoteDataSource> specifically; because generic types must match exactly,
   * a Provider<NewsDataSource> does not fit this parameter.
   */
  @NonNull
  private final Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider;

  @NonNull
  private final Provider<NewsLocalDataSource> newsLocalDataSourceProvider;

  public DataModule_ProvidesNewsRepositoryFactory(@NonNull DataModule module,
      @NonNull Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider,
      @NonNull Provider<NewsLocalDataSource> newsLocalDataSourceProvider) {
    this.module = module;
    this.newsRemoteDataSourceProvider = newsRemoteDataSourceProvider;
    this.newsLocalDataSourceProvider = newsLocalDataSourceProvider;
  }

  @Override
  @NonNull
  public NewsRepository get() {
    // The remote source is resolved before the local one. Each get() resolves both afresh, as this
    // class stores neither, and if the remote provider throws, the local one is never asked.
    return providesNewsRepository(module, newsRemoteDataSourceProvider.get(), newsLocalDataSourceProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesNewsRepositoryFactory create(@NonNull DataModule module,
      @NonNull Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider,
      @NonNull Provider<NewsLocalDataSource> newsLocalDataSourceProvider) {
    return new DataModule_ProvidesNewsRepositoryFactory(module, newsRemoteDataSourceProvider, newsLocalDataSourceProvider);
  }

  @NonNull
  public static NewsRepository providesNewsRepository(@NonNull DataModule instance,
      @NonNull NewsRemoteDataSource newsRemoteDataSource,
      @NonNull NewsLocalDataSource newsLocalDataSource) {
    // Parameter order is remote first and local second, matching the module method.
    return Objects.requireNonNull(instance.providesNewsRepository(newsRemoteDataSource, newsLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
