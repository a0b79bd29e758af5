/*
 * Turns an AppDatabase into a NewsFeedDao by way of DataModule. get() first resolves the database
 * from appDatabaseProvider, then passes it to the static providesNewsDao, which calls the module
 * and rejects a null DAO.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.db.AppDatabase;
import com.welrovan.android.homepagenews.db.dao.NewsFeedDao;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesNewsDaoFactory implements Provider<NewsFeedDao> {
  @NonNull
  private final DataModule module;

  /**
   * Resolved on every get(). This class holds no database of its own, so the database's lifetime
   * is decided by whoever supplies this provider.
   */
  @NonNull
  private final Provider<AppDatabase> appDatabaseProvider;

  public DataModule_ProvidesNewsDaoFactory(@NonNull DataModule module,
      @NonNull Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  @NonNull
  public NewsFeedDao get() {
    return providesNewsDao(module, appDatabaseProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesNewsDaoFactory create(@NonNull DataModule module,
      @NonNull Provider<AppDatabase> appDatabaseProvider) {
    return new DataModule_ProvidesNewsDaoFactory(module, appDatabaseProvider);
  }

  @NonNull
  public static NewsFeedDao providesNewsDao(@NonNull DataModule instance,
      @NonNull AppDatabase appDatabase) {
    return Objects.requireNonNull(instance.providesNewsDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
