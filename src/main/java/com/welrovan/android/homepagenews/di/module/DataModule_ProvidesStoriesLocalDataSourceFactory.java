/*
 * Wraps a NewsFeedDao into a NewsStoryLocalDataSource via DataModule. get() resolves the DAO from
 * its provider and hands it to the static providesStoriesLocalDataSource, which calls the module
 * and throws NullPointerException if it returns null.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.db.dao.NewsFeedDao;
import com.welrovan.android.homepagenews.ui.newsstory.data.source.NewsStoryLocalDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesStoriesLocalDataSourceFactory implements Provider<NewsStoryLocalDataSource> {
  @NonNull
  private final DataModule module;

  /**
   * This is the only input, so the stories local source depends on the DAO rather than directly on
   * the database or on preferences.
   */
  @NonNull
  private final Provider<NewsFeedDao> newsFeedDaoProvider;

  public DataModule_ProvidesStoriesLocalDataSourceFactory(@NonNull DataModule module,
      @NonNull Provider<NewsFeedDao> newsFeedDaoProvider) {
    this.module = module;
    this.newsFeedDaoProvider = newsFeedDaoProvider;
  }

  @Override
  @NonNull
  public NewsStoryLocalDataSource get() {
    // Each call resolves the DAO again and asks the module again; nothing is stored in this class.
    return providesStoriesLocalDataSource(module, newsFeedDaoProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesStoriesLocalDataSourceFactory create(@NonNull DataModule module,
      @NonNull Provider<NewsFeedDao> newsFeedDaoProvider) {
    return new DataModule_ProvidesStoriesLocalDataSourceFactory(module, newsFeedDaoProvider);
  }

  @NonNull
  public static NewsStoryLocalDataSource providesStoriesLocalDataSource(@NonNull DataModule instance,
      @NonNull NewsFeedDao newsFeedDao) {
    return Objects.requireNonNull(instance.providesStoriesLocalDataSource(newsFeedDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
