/*
 * Injects a ProvidersAdapter and a DaggerViewModelFactory into an existing NewsProvidersFragment.
 * The providers are stored at construction and resolved only when injectMembers runs, adapter
 * first and then factory. Each static inject method sets one field directly and can be called
 * without a provider.
 */
package com.welrovan.android.homepagenews.ui.providers;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsProvidersFragment_MembersInjector implements MembersInjector<NewsProvidersFragment> {
  private final Provider<ProvidersAdapter> providersAdapterProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public NewsProvidersFragment_MembersInjector(
      Provider<ProvidersAdapter> providersAdapterProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.providersAdapterProvider = providersAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsProvidersFragment> create(
      Provider<ProvidersAdapter> providersAdapterProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new NewsProvidersFragment_MembersInjector(providersAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewsProvidersFragment instance) {
    // Every injection call resolves the providers again. If a provider is unscoped, two fragments
    // injected this way can therefore receive different adapter instances.
    injectProvidersAdapter(instance, providersAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectProvidersAdapter(NewsProvidersFragment instance,
      ProvidersAdapter providersAdapter) {
    // Writes the fragment's field directly; passing null clears it.
    instance.providersAdapter = providersAdapter;
  }

  public static void injectViewModelFactory(NewsProvidersFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
