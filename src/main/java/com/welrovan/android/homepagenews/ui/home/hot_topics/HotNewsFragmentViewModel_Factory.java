/*
 * Produces HotNewsFragmentViewModel instances for Dagger, each constructed around a NewsRepository
 * taken from the stored provider.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics;

import com.welrovan.android.homepagenews.data.NewsRepository;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class HotNewsFragmentViewModel_Factory implements Provider<HotNewsFragmentViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public HotNewsFragmentViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public HotNewsFragmentViewModel get() {
    // A new view model is built on each call, and only the repository lookup is delegated. Any
    // reuse of view models is therefore up to whoever calls get().
    return newInstance(newsRepositoryProvider.get());
  }

  public static HotNewsFragmentViewModel_Factory create(
      Provider<NewsRepository> newsRepositoryProvider) {
    return new HotNewsFragmentViewModel_Factory(newsRepositoryProvider);
  }

  public static HotNewsFragmentViewModel newInstance(NewsRepository newsRepository) {
    return new HotNewsFragmentViewModel(newsRepository);
  }
}
