/*
 * Creates ProvidersViewModel objects from a NewsRepository provider. The provider is stored at
 * construction and resolved only inside get(), which passes the repository to newInstance.
 * newInstance calls the ProvidersViewModel constructor and can be used directly when a repository
 * is already at hand.
 */
package com.welrovan.android.homepagenews.ui.providers;

import com.welrovan.android.homepagenews.data.NewsRepository;

import javax.inject.Provider;

public final class ProvidersViewModel_Factory implements Provider {
  private final Provider<NewsRepository> newsRepositoryProvider;

  public ProvidersViewModel_Factory(Provider<NewsRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  public static ProvidersViewModel_Factory create(
      Provider<NewsRepository> newsRepositoryProvider) {
    return new ProvidersViewModel_Factory(newsRepositoryProvider);
  }

  public static ProvidersViewModel newInstance(NewsRepository newsRepository) {
    return new ProvidersViewModel(newsRepository);
  }

  @Override
  public ProvidersViewModel get() {
    // Each call returns a new view model, though the repository may be shared if its provider is
    // scoped.
    return newInstance(newsRepositoryProvider.get());
  }
}
