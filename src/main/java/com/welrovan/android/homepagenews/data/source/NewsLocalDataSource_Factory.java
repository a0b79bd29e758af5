/*
 * Wraps a provider of the sidebar util SharedPreferences type, not Android's, so that each get()
 * builds a new NewsLocalDataSource around whatever instance that provider returns at call time.
 */
package com.welrovan.android.homepagenews.data.source;

import com.welrovan.android.sidebar.util.SharedPreferences;

import javax.inject.Provider;

public final class NewsLocalDataSource_Factory implements Provider<NewsLocalDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewsLocalDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NewsLocalDataSource get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static NewsLocalDataSource_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NewsLocalDataSource_Factory(sharedPreferencesProvider);
  }

  /**
   * Skips the provider entirely, for callers that already hold the preferences object.
   */
  public static NewsLocalDataSource newInstance(SharedPreferences sharedPreferences) {
    return new NewsLocalDataSource(sharedPreferences);
  }
}
