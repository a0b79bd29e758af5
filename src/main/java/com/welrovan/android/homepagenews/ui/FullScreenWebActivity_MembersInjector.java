/*
 * Fills the two injected fields of FullScreenWebActivity: its view-model factory and its
 * related-articles adapter. Each value comes from a Dagger provider that was stored when the
 * injector was built. injectMembers asks each provider for a value and hands it to a static setter
 * that writes the field directly. Because the setters assign the fields from another class, those
 * fields cannot be private.
 */
package com.welrovan.android.homepagenews.ui;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.ui.home.related_articles.RelatedArticlesAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenWebActivity_MembersInjector implements MembersInjector<FullScreenWebActivity> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<RelatedArticlesAdapter> relatedArticlesAdapterProvider;

  public FullScreenWebActivity_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<RelatedArticlesAdapter> relatedArticlesAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.relatedArticlesAdapterProvider = relatedArticlesAdapterProvider;
  }

  public static MembersInjector<FullScreenWebActivity> create(
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<RelatedArticlesAdapter> relatedArticlesAdapterProvider) {
    return new FullScreenWebActivity_MembersInjector(viewModelFactoryProvider, relatedArticlesAdapterProvider);
  }

  @Override
  public void injectMembers(FullScreenWebActivity instance) {
    // Each call takes a fresh get() from its provider. Whether the activity shares its factory or
    // adapter with other objects is decided by the provider's scope, not by this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRelatedArticlesAdapter(instance, relatedArticlesAdapterProvider.get());
  }

  public static void injectViewModelFactory(FullScreenWebActivity instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRelatedArticlesAdapter(FullScreenWebActivity instance,
      RelatedArticlesAdapter relatedArticlesAdapter) {
    instance.relatedArticlesAdapter = relatedArticlesAdapter;
  }
}
