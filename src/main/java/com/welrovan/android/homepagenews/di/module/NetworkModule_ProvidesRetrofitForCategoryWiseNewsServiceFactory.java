/*
 * Turns an OkHttpClient into a NewsApiService by passing the client from its provider to
 * NetworkModule.providesRetrofitForCategoryWiseNewsService. It yields the same interface type as
 * the news-service factory in this package but calls a different module method. The two are
 * separate providers of NewsApiService.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.api.NewsApiService;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesRetrofitForCategoryWiseNewsServiceFactory implements Provider<NewsApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitForCategoryWiseNewsServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NewsApiService get() {
    // A new client is requested from the provider before the module runs on each get(). If the
    // client provider throws, no service is built.
    return providesRetrofitForCategoryWiseNewsService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitForCategoryWiseNewsServiceFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitForCategoryWiseNewsServiceFactory(module, okHttpClientProvider);
  }

  public static NewsApiService providesRetrofitForCategoryWiseNewsService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // A null service from the module throws NullPointerException instead of being returned.
    return Objects.requireNonNull(instance.providesRetrofitForCategoryWiseNewsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
