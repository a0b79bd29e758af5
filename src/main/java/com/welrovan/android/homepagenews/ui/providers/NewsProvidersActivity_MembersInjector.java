/*
 * Injects three fields into an existing NewsProvidersActivity: a SearchSourcesAdapter stored as
 * providersSearchAdapter, a DaggerViewModelFactory and a NewsProvidersPagerAdapter. Each value
 * comes from its own provider, held in a final field set once by the constructor or create().
 * injectMembers fetches and assigns them one at a time, in the order search adapter, view model
 * factory, pager adapter. A provider that throws therefore leaves the later fields unassigned.
 * Each static inject method writes exactly one field and touches no others.
 */
package com.welrovan.android.homepagenews.ui.providers;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsProvidersActivity_MembersInjector implements MembersInjector<NewsProvidersActivity> {
  /**
   * Supplies the SearchSourcesAdapter that ends up in the activity's providersSearchAdapter field.
   * The names differ, so the type is what links them.
   */
  private final Provider<SearchSourcesAdapter> providersSearchAdapterProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<NewsProvidersPagerAdapter> newsProvidersPagerAdapterProvider;

  public NewsProvidersActivity_MembersInjector(
      Provider<SearchSourcesAdapter> providersSearchAdapterProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<NewsProvidersPagerAdapter> newsProvidersPagerAdapterProvider) {
    this.providersSearchAdapterProvider = providersSearchAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.newsProvidersPagerAdapterProvider = newsProvidersPagerAdapterProvider;
  }

  public static MembersInjector<NewsProvidersActivity> create(
      Provider<SearchSourcesAdapter> providersSearchAdapterProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<NewsProvidersPagerAdapter> newsProvidersPagerAdapterProvider) {
    return new NewsProvidersActivity_MembersInjector(providersSearchAdapterProvider, viewModelFactoryProvider, newsProvidersPagerAdapterProvider);
  }

  @Override
  public void injectMembers(NewsProvidersActivity instance) {
    // The order only matters when a provider fails or has side effects; the three assignments are
    // otherwise independent.
    injectProvidersSearchAdapter(instance, providersSearchAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNewsProvidersPagerAdapter(instance, newsProvidersPagerAdapterProvider.get());
  }

  public static void injectProvidersSearchAdapter(NewsProvidersActivity instance,
      SearchSourcesAdapter providersSearchAdapter) {
    instance.providersSearchAdapter = providersSearchAdapter;
  }

  public static void injectViewModelFactory(NewsProvidersActivity instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNewsProvidersPagerAdapter(NewsProvidersActivity instance,
      NewsProvidersPagerAdapter newsProvidersPagerAdapter) {
    // This is the last field written, after the view model factory is already in place.
    instance.newsProvidersPagerAdapter = newsProvidersPagerAdapter;
  }
}
