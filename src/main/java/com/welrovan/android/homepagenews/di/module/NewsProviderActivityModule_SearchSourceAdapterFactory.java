/*
 * Supplies a SearchSourcesAdapter by calling NewsProviderActivityModule.searchSourceAdapter. That
 * module method needs no inputs. Nothing is cached here, so each get() reaches the module again.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.ui.providers.SearchSourcesAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class NewsProviderActivityModule_SearchSourceAdapterFactory implements Provider<SearchSourcesAdapter> {
  private final NewsProviderActivityModule module;

  public NewsProviderActivityModule_SearchSourceAdapterFactory(NewsProviderActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchSourcesAdapter get() {
    return searchSourceAdapter(module);
  }

  public static NewsProviderActivityModule_SearchSourceAdapterFactory create(
      NewsProviderActivityModule module) {
    return new NewsProviderActivityModule_SearchSourceAdapterFactory(module);
  }

  public static SearchSourcesAdapter searchSourceAdapter(NewsProviderActivityModule instance) {
    // A null adapter fails immediately with NullPointerException.
    return Objects.requireNonNull(instance.searchSourceAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
