/*
 * Produces a NewsApiService by taking an OkHttpClient from its provider and passing it to
 * NetworkModule.providesRetrofitForNewsService. This is the second provider of NewsApiService in
 * this package, alongside the category-wise one, and it calls a different module method.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.api.NewsApiService;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitForNewsServiceFactory implements Provider<NewsApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitForNewsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NewsApiService get() {
    // The client is fetched first on each get(), and the module method is called again every time.
    // Nothing is cached here.
    return providesRetrofitForNewsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitForNewsServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitForNewsServiceFactory(module, okHttpClientProvider);
  }

  public static NewsApiService providesRetrofitForNewsService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null service throws NullPointerException rather than reaching callers.
    return Objects.requireNonNull(instance.providesRetrofitForNewsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
