/*
 * Supplies DailyInAppMessageDialogFragment with its view-model factory. injectMembers reads one
 * value from the stored provider and assigns it straight to the fragment's viewModelFactory field.
 */
package com.welrovan.android.homepagenews.ui.dailyinappmessage;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyInAppMessageDialogFragment_MembersInjector implements MembersInjector<DailyInAppMessageDialogFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public DailyInAppMessageDialogFragment_MembersInjector(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DailyInAppMessageDialogFragment> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new DailyInAppMessageDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DailyInAppMessageDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This setter is static, so a caller that already holds a factory can set the field without a
   * provider. It overwrites any earlier value and does no null check, so passing null leaves the
   * field null.
   */
  public static void injectViewModelFactory(DailyInAppMessageDialogFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
