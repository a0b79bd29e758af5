/*
 * Supplies a Gson instance by calling NetworkModule.providesGson on each get(). Nothing is cached
 * here, so whether one Gson is shared depends on the module or on whatever wraps this provider.
 */
package com.welrovan.android.homepagenews.di.module;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvidesGsonFactory implements Provider<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvidesGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static NetworkModule_ProvidesGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(NetworkModule instance) {
    // A null result fails at once with NullPointerException.
    return Objects.requireNonNull(instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
