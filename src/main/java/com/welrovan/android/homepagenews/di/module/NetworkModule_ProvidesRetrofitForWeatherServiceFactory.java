/*
 * Produces a WeatherApiService by taking an OkHttpClient from its provider and passing it to
 * NetworkModule.providesRetrofitForWeatherService. The static helper does the module call and the
 * null check, so callers holding a client can use it without a provider.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.api.WeatherApiService;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitForWeatherServiceFactory implements Provider<WeatherApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitForWeatherServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WeatherApiService get() {
    // Each get() asks the client provider again before calling the module. An exception from that
    // provider skips the module call entirely.
    return providesRetrofitForWeatherService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitForWeatherServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitForWeatherServiceFactory(module, okHttpClientProvider);
  }

  public static WeatherApiService providesRetrofitForWeatherService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null service throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providesRetrofitForWeatherService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
