/*
 * Supplies a NewsProvidersPagerAdapter by calling
 * NewsProviderActivityModule.newsProvidersPagerAdapter, which takes no inputs. Every get() calls
 * the module again, so whether a single adapter is shared is decided by the module or by whatever
 * wraps this provider.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.ui.providers.NewsProvidersPagerAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class NewsProviderActivityModule_NewsProvidersPagerAdapterFactory implements Provider<NewsProvidersPagerAdapter> {
  private final NewsProviderActivityModule module;

  public NewsProviderActivityModule_NewsProvidersPagerAdapterFactory(
      NewsProviderActivityModule module) {
    this.module = module;
  }

  @Override
  public NewsProvidersPagerAdapter get() {
    return newsProvidersPagerAdapter(module);
  }

  public static NewsProviderActivityModule_NewsProvidersPagerAdapterFactory create(
      NewsProviderActivityModule module) {
    return new NewsProviderActivityModule_NewsProvidersPagerAdapterFactory(module);
  }

  public static NewsProvidersPagerAdapter newsProvidersPagerAdapter(
      NewsProviderActivityModule instance) {
    // A null adapter throws NullPointerException with this message instead of being returned.
    return Objects.requireNonNull(instance.newsProvidersPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
