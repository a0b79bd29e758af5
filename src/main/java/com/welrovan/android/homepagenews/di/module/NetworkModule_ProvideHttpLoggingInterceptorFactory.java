/*
 * Supplies the OkHttp HttpLoggingInterceptor that NetworkModule configures from no inputs. get()
 * and the static provideHttpLoggingInterceptor share one path, which calls the module every time.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  @NonNull
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(@NonNull NetworkModule module) {
    this.module = module;
  }

  @Override
  @NonNull
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  @NonNull
  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(
      @NonNull NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  @NonNull
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(
      @NonNull NetworkModule instance) {
    // The interceptor is set up inside the module method; this line only adds a
    // NullPointerException if that method returns null.
    return Objects.requireNonNull(instance.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
