/*
 * Injects HotTopicNewsFragment with a view-model factory and a HotTopicNewsAdapter. Both providers
 * are kept from construction. injectMembers resolves them and passes each value to a static setter
 * that writes the matching field.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotTopicNewsFragment_MembersInjector implements MembersInjector<HotTopicNewsFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<HotTopicNewsAdapter> adapterProvider;

  public HotTopicNewsFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<HotTopicNewsAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HotTopicNewsFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<HotTopicNewsAdapter> adapterProvider) {
    return new HotTopicNewsFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(HotTopicNewsFragment instance) {
    // The factory is set before the adapter. If the factory provider throws, the adapter field is
    // left unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModelFactory(HotTopicNewsFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Overwrites the fragment's adapter reference with the given object. It can be called on its
   * own, without any provider, and it replaces whatever adapter was set before.
   */
  public static void injectAdapter(HotTopicNewsFragment instance,
      HotTopicNewsAdapter adapter) {
    instance.adapter = adapter;
  }
}
