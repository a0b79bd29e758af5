/*
 * Dagger members injector for TextScalingActivity: injectMembers takes one value from each of its
 * two providers and writes it into the matching activity field, the preference util first, then
 * the font-size live data. The static inject methods do the plain field writes and can be called
 * without an injector instance, so the target fields have to be visible from this package. get()
 * is called afresh on every injection, so whether two activities share a value depends on how each
 * provider is scoped.
 */
package com.welrovan.android.homepagenews.ui.setting;

import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two preference fields of a TextScalingActivity; each provider is asked once per injection.
 */
public final class TextScalingActivity_MembersInjector implements MembersInjector<TextScalingActivity> {
  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  private final Provider<SharedPreferencesFontSizeLiveData> sharedPreferencesFontSizeLiveDataProvider;

  public TextScalingActivity_MembersInjector(Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<SharedPreferencesFontSizeLiveData> sharedPreferencesFontSizeLiveDataProvider) {
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.sharedPreferencesFontSizeLiveDataProvider = sharedPreferencesFontSizeLiveDataProvider;
  }

  /**
   * Like the constructor, this only keeps the providers; none is asked for a value until
   * injectMembers runs.
   */
  public static MembersInjector<TextScalingActivity> create(
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<SharedPreferencesFontSizeLiveData> sharedPreferencesFontSizeLiveDataProvider) {
    return new TextScalingActivity_MembersInjector(sharedPreferenceUtilProvider, sharedPreferencesFontSizeLiveDataProvider);
  }

  @Override
  public void injectMembers(TextScalingActivity instance) {
    injectSharedPreferenceUtil(instance, sharedPreferenceUtilProvider.get());
    injectSharedPreferencesFontSizeLiveData(instance, sharedPreferencesFontSizeLiveDataProvider.get());
  }

  public static void injectSharedPreferenceUtil(TextScalingActivity instance,
      SharedPreferenceUtil sharedPreferenceUtil) {
    instance.sharedPreferenceUtil = sharedPreferenceUtil;
  }

  public static void injectSharedPreferencesFontSizeLiveData(TextScalingActivity instance,
      SharedPreferencesFontSizeLiveData sharedPreferencesFontSizeLiveData) {
    instance.sharedPreferencesFontSizeLiveData = sharedPreferencesFontSizeLiveData;
  }
}
