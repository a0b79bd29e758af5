/*
 * Supplies a ChuckInterceptor on demand by taking a Context from its provider and handing it to
 * NetworkModule.providesChuckInterceptor. get() and any caller that already holds a Context both
 * go through the static helper, so both get the same null check.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvidesChuckInterceptorFactory implements Provider<ChuckInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesChuckInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckInterceptor get() {
    // The Context is fetched again on every get(), so the module receives whatever the Context
    // provider returns at that moment.
    return providesChuckInterceptor(module, contextProvider.get());
  }

  public static NetworkModule_ProvidesChuckInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesChuckInterceptorFactory(module, contextProvider);
  }

  public static ChuckInterceptor providesChuckInterceptor(NetworkModule instance,
      Context context) {
    // A null from the module throws NullPointerException with this message, so no consumer ever
    // receives a null interceptor.
    return Objects.requireNonNull(instance.providesChuckInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
