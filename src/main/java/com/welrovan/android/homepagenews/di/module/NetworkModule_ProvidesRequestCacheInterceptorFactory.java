/*
 * Supplies a RequestCacheInterceptor by calling NetworkModule.providesRequestCacheInterceptor,
 * which takes no inputs. The interceptor is one of the four values the OkHttpClient factory in
 * this package accepts. Each get() calls the module again.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.api.RequestCacheInterceptor;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvidesRequestCacheInterceptorFactory implements Provider<RequestCacheInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvidesRequestCacheInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RequestCacheInterceptor get() {
    return providesRequestCacheInterceptor(module);
  }

  public static NetworkModule_ProvidesRequestCacheInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesRequestCacheInterceptorFactory(module);
  }

  public static RequestCacheInterceptor providesRequestCacheInterceptor(NetworkModule instance) {
    // A null result throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providesRequestCacheInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
