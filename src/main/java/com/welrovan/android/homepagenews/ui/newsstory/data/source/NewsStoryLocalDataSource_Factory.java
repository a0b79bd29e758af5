/*
 * Creates NewsStoryLocalDataSource objects backed by a NewsFeedDao taken from an injected
 * provider. get() asks the provider for a DAO on each call and hands it to newInstance, which
 * calls the data source constructor.
 */
package com.welrovan.android.homepagenews.ui.newsstory.data.source;

import com.welrovan.android.homepagenews.db.dao.NewsFeedDao;

import javax.inject.Provider;

public final class NewsStoryLocalDataSource_Factory implements Provider {
  private final Provider<NewsFeedDao> newsDaoProvider;

  public NewsStoryLocalDataSource_Factory(Provider<NewsFeedDao> newsDaoProvider) {
    this.newsDaoProvider = newsDaoProvider;
  }

  public static NewsStoryLocalDataSource_Factory create(Provider<NewsFeedDao> newsDaoProvider) {
    return new NewsStoryLocalDataSource_Factory(newsDaoProvider);
  }

  public static NewsStoryLocalDataSource newInstance(NewsFeedDao newsDao) {
    return new NewsStoryLocalDataSource(newsDao);
  }

  @Override
  public NewsStoryLocalDataSource get() {
    // A new data source is built on every call. Whether the DAO is shared between them depends on
    // how its provider is scoped.
    return newInstance(newsDaoProvider.get());
  }
}
