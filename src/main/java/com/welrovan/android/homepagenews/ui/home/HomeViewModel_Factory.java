/*
 * Creates HomeViewModel objects from a NewsRepository and an Android Context, each pulled from its
 * own provider whenever get() is called.
 */
package com.welrovan.android.homepagenews.ui.home;

import android.content.Context;

import com.welrovan.android.homepagenews.data.NewsRepository;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class HomeViewModel_Factory implements Provider<HomeViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public HomeViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are queried on every call, the repository first and then the context. The
    // pair is handed to newInstance, which can also be used directly when both values are already
    // in hand.
    return newInstance(newsRepositoryProvider.get(), contextProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new HomeViewModel_Factory(newsRepositoryProvider, contextProvider);
  }

  public static HomeViewModel newInstance(NewsRepository newsRepository, Context context) {
    return new HomeViewModel(newsRepository, context);
  }
}
