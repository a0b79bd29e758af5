/*
 * Produces a LocationApiService by taking an OkHttpClient from its provider and passing it to
 * NetworkModule.providesRetrofitForLocationService. The static helper rejects a null service. It
 * can also be called directly by code that already holds a client, skipping the provider.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.api.LocationApiService;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitForLocationServiceFactory implements Provider<LocationApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitForLocationServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LocationApiService get() {
    // The client is resolved before the module method runs. A failure in the client provider
    // therefore stops the call before any service is built.
    return providesRetrofitForLocationService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitForLocationServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitForLocationServiceFactory(module, okHttpClientProvider);
  }

  public static LocationApiService providesRetrofitForLocationService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null service throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providesRetrofitForLocationService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
