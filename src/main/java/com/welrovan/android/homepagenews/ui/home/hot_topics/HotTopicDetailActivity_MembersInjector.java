/*
 * Injects one field of HotTopicDetailActivity, its HotTopicFragmentAdapter, by reading the stored
 * provider and assigning the result directly to the adapter field.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotTopicDetailActivity_MembersInjector implements MembersInjector<HotTopicDetailActivity> {
  private final Provider<HotTopicFragmentAdapter> adapterProvider;

  public HotTopicDetailActivity_MembersInjector(Provider<HotTopicFragmentAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HotTopicDetailActivity> create(
      Provider<HotTopicFragmentAdapter> adapterProvider) {
    return new HotTopicDetailActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(HotTopicDetailActivity instance) {
    // The adapter is fetched when injectMembers runs, not when the injector is built. The
    // provider's scope decides whether the activity gets a new adapter or a shared one.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(HotTopicDetailActivity instance,
      HotTopicFragmentAdapter adapter) {
    instance.adapter = adapter;
  }
}
