/*
 * Creates the OkHttp Cache from a Context through NetworkModule. get() resolves the Context, then
 * the static providesCache calls the module and throws NullPointerException if it returns null.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvidesCacheFactory implements Provider<Cache> {
  @NonNull
  private final NetworkModule module;

  @NonNull
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesCacheFactory(@NonNull NetworkModule module,
      @NonNull Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @NonNull
  public Cache get() {
    // No Cache is kept in this class, so each call reaches the module again with a freshly
    // resolved Context.
    return providesCache(module, contextProvider.get());
  }

  @NonNull
  public static NetworkModule_ProvidesCacheFactory create(@NonNull NetworkModule module,
      @NonNull Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesCacheFactory(module, contextProvider);
  }

  @NonNull
  public static Cache providesCache(@NonNull NetworkModule instance, @NonNull Context context) {
    return Objects.requireNonNull(instance.providesCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
