/*
 * Supplies a NewsStoryActivity with a DaggerViewModelFactory, the only dependency it injects.
 * Builder needs just a NewsAppComponent, and the constructor runs initialize once. initialize sets
 * up uncached providers that forward Context, NewsRepository and NewsStoryRepository requests to
 * that component, then builds view-model factories on top of them. Each inject call builds a fresh
 * factory over a five-entry map from view-model class to provider, so the activity can obtain any
 * of the five view models, not only NewsStoryViewModel.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryActivity;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryActivity_MembersInjector;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;

import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerNewsStoriesComponent implements NewsStoriesComponent {
  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<Context> getContextProvider;

  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  // Takes no module, because nothing injected here needs one; the app component is the only input.
  private DaggerNewsStoriesComponent(NewsAppComponent newsAppComponentParam) {

    initialize(newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private DaggerViewModelFactory daggerViewModelFactory() {
    // Called once per injection, so two activities injected through one component get distinct
    // factory objects backed by the same providers.
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  // Line order matters: each factory create call reads a provider field, and a field read before
  // its assignment line would still be null.
  @SuppressWarnings("unchecked")
  private void initialize(final NewsAppComponent newsAppComponentParam) {
    this.getNewsRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);
    this.getContextProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);
    this.homeViewModelProvider = HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);
    this.providersViewModelProvider = ProvidersViewModel_Factory.create(getNewsRepositoryProvider);
    this.hotNewsFragmentViewModelProvider = HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);
    this.fullScreenWebViewModelProvider = FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);
    // Placed directly before its only consumer, the NewsStoryViewModel factory on the next line.
    this.getNewsStoriesRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);
    this.newsStoryViewModelProvider = NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);
  }

  private NewsStoryActivity injectNewsStoryActivity(NewsStoryActivity instance) {
    // The factory is the only thing injected; no adapter or repository is handed to the activity
    // directly.
    NewsStoryActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Five entries keyed by class; a view-model class not put here has no provider in the map the
    // factory receives.
    MapBuilder builder = MapBuilder.newMapBuilder(5);
    builder.put(HomeViewModel.class, homeViewModelProvider);
    builder.put(ProvidersViewModel.class, providersViewModelProvider);
    builder.put(HotNewsFragmentViewModel.class, hotNewsFragmentViewModelProvider);
    builder.put(FullScreenWebViewModel.class, fullScreenWebViewModelProvider);
    builder.put(NewsStoryViewModel.class, newsStoryViewModelProvider);
    return builder.build();
  }

  @Override
  public void inject(NewsStoryActivity newsStoryActivity) {
    injectNewsStoryActivity(newsStoryActivity);
  }

  public static final class Builder {
    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }

    /**
     * The setter already rejects null, so this check only catches a builder whose newsAppComponent
     * setter was never called.
     */
    public NewsStoriesComponent build() {
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerNewsStoriesComponent(newsAppComponent);
    }
  }

  // Forwards each get() to NewsAppComponent.getContext with no caching; a null result raises
  // NullPointerException with the message shown.
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext implements Provider<Context> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public Context get() {
      return Objects.requireNonNull(newsAppComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwarding provider for NewsRepository; four of the five view-model factories take it.
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository implements Provider<NewsRepository> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public NewsRepository get() {
      return Objects.requireNonNull(newsAppComponent.getNewsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwarding provider for NewsStoryRepository; only the NewsStoryViewModel factory takes it.
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository implements Provider<NewsStoryRepository> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public NewsStoryRepository get() {
      return Objects.requireNonNull(newsAppComponent.getNewsStoriesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
