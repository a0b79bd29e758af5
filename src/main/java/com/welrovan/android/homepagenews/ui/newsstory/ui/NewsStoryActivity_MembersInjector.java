/*
 * Fills the viewModelFactory field of an already created NewsStoryActivity from an injected
 * provider, implementing Dagger's MembersInjector. The activity is constructed elsewhere, so
 * injectMembers must run on it before that field is read. Otherwise the field keeps whatever value
 * it held before.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsStoryActivity_MembersInjector implements MembersInjector<NewsStoryActivity> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public NewsStoryActivity_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsStoryActivity> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new NewsStoryActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewsStoryActivity instance) {
    // The provider is resolved at injection time, so the activity receives whatever factory the
    // provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and writes the field directly, which requires the activity's field to be visible to
   * this class. Callers can also use it to set a factory without a provider.
   */
  public static void injectViewModelFactory(NewsStoryActivity instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
