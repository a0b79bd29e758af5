/*
 * Creates NewsStoryViewModel objects from a NewsStoryRepository provider. get() resolves the
 * repository and passes it to newInstance, which calls the view model constructor. Callers that
 * already have a repository can call newInstance directly.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui;

import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;

import javax.inject.Provider;

public final class NewsStoryViewModel_Factory implements Provider {
  private final Provider<NewsStoryRepository> repositoryProvider;

  public NewsStoryViewModel_Factory(Provider<NewsStoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static NewsStoryViewModel_Factory create(
      Provider<NewsStoryRepository> repositoryProvider) {
    return new NewsStoryViewModel_Factory(repositoryProvider);
  }

  public static NewsStoryViewModel newInstance(NewsStoryRepository repository) {
    return new NewsStoryViewModel(repository);
  }

  @Override
  public NewsStoryViewModel get() {
    // A new view model is built on each call, while the repository it receives depends on the
    // provider's scoping.
    return newInstance(repositoryProvider.get());
  }
}
