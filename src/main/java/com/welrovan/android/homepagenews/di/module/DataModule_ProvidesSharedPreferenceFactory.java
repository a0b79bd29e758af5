/*
 * Produces the sidebar SharedPreferences type from a Context by way of DataModule. get() resolves
 * the Context, then the static providesSharedPreference asks the module for the preferences and
 * throws NullPointerException if none come back.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welrovan.android.sidebar.util.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesSharedPreferenceFactory implements Provider<SharedPreferences> {
  @NonNull
  private final DataModule module;

  /**
   * The Context is pulled on each get(), so this class never keeps a Context alive between calls.
   */
  @NonNull
  private final Provider<Context> contextProvider;

  public DataModule_ProvidesSharedPreferenceFactory(@NonNull DataModule module,
      @NonNull Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @NonNull
  public SharedPreferences get() {
    return providesSharedPreference(module, contextProvider.get());
  }

  @NonNull
  public static DataModule_ProvidesSharedPreferenceFactory create(@NonNull DataModule module,
      @NonNull Provider<Context> contextProvider) {
    return new DataModule_ProvidesSharedPreferenceFactory(module, contextProvider);
  }

  @NonNull
  public static SharedPreferences providesSharedPreference(@NonNull DataModule instance,
      @NonNull Context context) {
    // The null check turns a missing preferences object into an immediate failure here.
    return Objects.requireNonNull(instance.providesSharedPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
