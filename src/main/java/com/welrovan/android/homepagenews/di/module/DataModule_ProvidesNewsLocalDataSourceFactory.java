/*
 * Creates a NewsLocalDataSource from the sidebar SharedPreferences type via DataModule. get()
 * resolves the preferences from their provider, then the static providesNewsLocalDataSource calls
 * the module and throws NullPointerException if it returns null.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.data.source.NewsLocalDataSource;
import com.welrovan.android.sidebar.util.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesNewsLocalDataSourceFactory implements Provider<NewsLocalDataSource> {
  @NonNull
  private final DataModule module;

  /**
   * The SharedPreferences here is the sidebar util type named in the imports, not the Android
   * platform interface.
   */
  @NonNull
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataModule_ProvidesNewsLocalDataSourceFactory(@NonNull DataModule module,
      @NonNull Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  @NonNull
  public NewsLocalDataSource get() {
    // Preferences are fetched before the module call, so a failing preferences provider stops
    // creation before DataModule is touched.
    return providesNewsLocalDataSource(module, sharedPreferencesProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesNewsLocalDataSourceFactory create(@NonNull DataModule module,
      @NonNull Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataModule_ProvidesNewsLocalDataSourceFactory(module, sharedPreferencesProvider);
  }

  @NonNull
  public static NewsLocalDataSource providesNewsLocalDataSource(@NonNull DataModule instance,
      @NonNull SharedPreferences sharedPreferences) {
    return Objects.requireNonNull(instance.providesNewsLocalDataSource(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
