/*
 * Builds FullScreenWebViewModel instances on demand by pulling a NewsRepository from its provider
 * and passing it to the constructor.
 */
package com.welrovan.android.homepagenews.ui;

import com.welrovan.android.homepagenews.data.NewsRepository;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class FullScreenWebViewModel_Factory implements Provider<FullScreenWebViewModel> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public FullScreenWebViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public FullScreenWebViewModel get() {
    // The repository is fetched on every get(), so each view model receives whatever the provider
    // yields at that moment. newInstance can also be called directly with a repository that is
    // already resolved.
    return newInstance(newsRepositoryProvider.get());
  }

  public static FullScreenWebViewModel_Factory create(
      Provider<NewsRepository> newsRepositoryProvider) {
    return new FullScreenWebViewModel_Factory(newsRepositoryProvider);
  }

  public static FullScreenWebViewModel newInstance(NewsRepository newsRepository) {
    return new FullScreenWebViewModel(newsRepository);
  }
}
