/*
 * Wires four dependencies into HomePageView: a view-model factory, a news mapper, a
 * shared-preference helper and a font-size live-data object. The constructor stores one provider
 * per field. injectMembers resolves each provider in turn and routes the value through a matching
 * static setter that assigns the field directly. The setters are public and static, so any one
 * field can also be set on its own without building this injector.
 */
package com.welrovan.android.homepagenews.ui.home;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.mapper.NewsMapper;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageView_MembersInjector implements MembersInjector<HomePageView> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<NewsMapper> newsMapperProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  private final Provider<SharedPreferencesFontSizeLiveData> sharedPreferencesFontSizeLiveDataProvider;

  /**
   * The injector keeps providers rather than resolved values, so no dependency is requested until
   * injectMembers runs.
   */
  public HomePageView_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<NewsMapper> newsMapperProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<SharedPreferencesFontSizeLiveData> sharedPreferencesFontSizeLiveDataProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.newsMapperProvider = newsMapperProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.sharedPreferencesFontSizeLiveDataProvider = sharedPreferencesFontSizeLiveDataProvider;
  }

  public static MembersInjector<HomePageView> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider, Provider<NewsMapper> newsMapperProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<SharedPreferencesFontSizeLiveData> sharedPreferencesFontSizeLiveDataProvider) {
    return new HomePageView_MembersInjector(viewModelFactoryProvider, newsMapperProvider, sharedPreferenceUtilProvider, sharedPreferencesFontSizeLiveDataProvider);
  }

  @Override
  public void injectMembers(HomePageView instance) {
    // The four fields are filled in declaration order, with one provider call each. If a provider
    // throws, the fields after it stay unset and the view is left partly injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNewsMapper(instance, newsMapperProvider.get());
    injectSharedPreferenceUtil(instance, sharedPreferenceUtilProvider.get());
    injectSharedPreferencesFontSizeLiveData(instance, sharedPreferencesFontSizeLiveDataProvider.get());
  }

  public static void injectViewModelFactory(HomePageView instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNewsMapper(HomePageView instance, NewsMapper newsMapper) {
    instance.newsMapper = newsMapper;
  }

  public static void injectSharedPreferenceUtil(HomePageView instance,
      SharedPreferenceUtil sharedPreferenceUtil) {
    instance.sharedPreferenceUtil = sharedPreferenceUtil;
  }

  /**
   * The reference is stored exactly as given, with no copy. The view therefore shares this
   * live-data object with anything else the provider handed the same instance to.
   */
  public static void injectSharedPreferencesFontSizeLiveData(HomePageView instance,
      SharedPreferencesFontSizeLiveData sharedPreferencesFontSizeLiveData) {
    instance.sharedPreferencesFontSizeLiveData = sharedPreferencesFontSizeLiveData;
  }
}
