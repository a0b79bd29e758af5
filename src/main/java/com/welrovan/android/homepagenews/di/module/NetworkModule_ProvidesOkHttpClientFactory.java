/*
 * Builds the OkHttpClient by collecting four dependencies from their providers and passing them to
 * NetworkModule.providesOkHttpClient. get() first resolves the logging interceptor, then the
 * cache, then the request-cache interceptor, then the ChuckInterceptor, and only after that calls
 * the static helper. The helper calls the module and rejects a null client. Every get() repeats
 * all four lookups and the module call, so any reuse of one client depends on how this provider is
 * wrapped.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.api.RequestCacheInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  /**
   * There is one provider for each parameter of the module method, held in the same order as
   * providesOkHttpClient takes them.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<RequestCacheInterceptor> requestCacheInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<RequestCacheInterceptor> requestCacheInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.requestCacheInterceptorProvider = requestCacheInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so if one provider throws, the later providers are
    // not asked and the module method never runs.
    return providesOkHttpClient(module, httpLoggingInterceptorProvider.get(), cacheProvider.get(), requestCacheInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider, Provider<RequestCacheInterceptor> requestCacheInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider, requestCacheInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor, Cache cache,
      RequestCacheInterceptor requestCacheInterceptor, ChuckInterceptor chuckInterceptor) {
    // A null client throws NullPointerException here rather than being handed on to anything that
    // builds services on top of it.
    return Objects.requireNonNull(instance.providesOkHttpClient(httpLoggingInterceptor, cache, requestCacheInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
