/*
 * Supplies NewsRepositoryImpl instances by pairing a remote and a local data source provider. The
 * static create wraps providers in a factory, get() resolves them on demand, and newInstance is
 * the one place that calls the constructor, so a constructor signature change needs edits there
 * and in the provider fields.
 */
package com.welrovan.android.homepagenews.data;

import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource;
import com.welrovan.android.homepagenews.data.source.NewsRemoteDataSource;

import javax.inject.Provider;

public final class NewsRepositoryImpl_Factory implements Provider<NewsRepositoryImpl> {
  private final Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider;

  private final Provider<NewsLocalDataSource> newsLocalDataSourceProvider;

  public NewsRepositoryImpl_Factory(Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider,
      Provider<NewsLocalDataSource> newsLocalDataSourceProvider) {
    this.newsRemoteDataSourceProvider = newsRemoteDataSourceProvider;
    this.newsLocalDataSourceProvider = newsLocalDataSourceProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // Remote is resolved before local, matching the constructor's parameter order; every call
    // builds a fresh repository.
    return newInstance(newsRemoteDataSourceProvider.get(), newsLocalDataSourceProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(
      Provider<NewsRemoteDataSource> newsRemoteDataSourceProvider,
      Provider<NewsLocalDataSource> newsLocalDataSourceProvider) {
    return new NewsRepositoryImpl_Factory(newsRemoteDataSourceProvider, newsLocalDataSourceProvider);
  }

  public static NewsRepositoryImpl newInstance(NewsRemoteDataSource newsRemoteDataSource,
      NewsLocalDataSource newsLocalDataSource) {
    return new NewsRepositoryImpl(newsRemoteDataSource, newsLocalDataSource);
  }
}
