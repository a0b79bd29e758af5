/*
 * Builds RoomCache objects from two injected providers: get() pulls a NewsMapper and an
 * AppDatabase, then hands them to newInstance, which calls the constructor directly.
 */
package com.welrovan.android.homepagenews.cache;

import com.welrovan.android.homepagenews.db.AppDatabase;
import com.welrovan.android.homepagenews.mapper.NewsMapper;

import javax.inject.Provider;

public final class RoomCache_Factory implements Provider<RoomCache> {
  private final Provider<NewsMapper> mapperProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public RoomCache_Factory(Provider<NewsMapper> mapperProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.mapperProvider = mapperProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RoomCache get() {
    // Each call asks both providers again, mapper first, and always constructs a new RoomCache;
    // whether the mapper or database is shared depends on what the providers return.
    return newInstance(mapperProvider.get(), appDatabaseProvider.get());
  }

  public static RoomCache_Factory create(Provider<NewsMapper> mapperProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new RoomCache_Factory(mapperProvider, appDatabaseProvider);
  }

  public static RoomCache newInstance(NewsMapper mapper, AppDatabase appDatabase) {
    return new RoomCache(mapper, appDatabase);
  }
}
