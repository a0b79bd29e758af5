/*
 * Wires the news-story screen. From a NewsAppComponent it builds providers for a news repository,
 * a context and a news-story repository, and chains them into providers for five view-model types.
 * It then gives the activity a DaggerViewModelFactory that holds a class-to-provider map of those
 * five. Instances come only through Builder, which requires the NewsAppComponent. The constructor
 * runs initialize, which fills every provider field once, and each later injection builds a fresh
 * factory over those same providers.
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

public final class DaggerHomeNewsActivityComponent implements HomeNewsActivityComponent {
  private Provider<HomeViewModel> homeViewModelProvider;

  /**
   * Shared by four of the five view-model providers, so all of them reach the repository through
   * the same NewsAppComponent.
   */
  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<Context> getContextProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * NewsAppComponent is present.
   */
  private DaggerHomeNewsActivityComponent(NewsAppComponent newsAppComponentParam) {

    initialize(newsAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new factory is made on each call, but it wraps the same provider objects, so only the map
   * and the factory wrapper are fresh per injection.
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters here. The repository and context providers must be assigned before the
   * view-model factories that take them, because create receives the field values as they are at
   * that moment. Moving a factory line above its source would pass null, and the same holds for
   * getNewsStoriesRepositoryProvider before newsStoryViewModelProvider.
   */
  private void initialize(NewsAppComponent newsAppComponentParam) {

    this.getNewsRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);

    this.getContextProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);

    this.homeViewModelProvider = HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);

    this.providersViewModelProvider = ProvidersViewModel_Factory.create(getNewsRepositoryProvider);

    this.hotNewsFragmentViewModelProvider = HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);

    this.fullScreenWebViewModelProvider = FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);

    this.getNewsStoriesRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);

    this.newsStoryViewModelProvider = NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);

  }

  @Override
  public void injectHomeNewsActivity(NewsStoryActivity newsStoryActivity) {

    injectNewsStoryActivity(newsStoryActivity);

  }

  /**
   * Sets only the activity's view-model factory and returns the same instance, which the caller
   * here ignores.
   */
  private NewsStoryActivity injectNewsStoryActivity(NewsStoryActivity instance) {

    NewsStoryActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());

    return instance;
  }

  /**
   * Builds a five-entry map keyed by each view model's class. The raw Provider casts are needed
   * because a Provider<HomeViewModel> is not a Provider<ViewModel> under Java generics. Adding a
   * view model means adding a field, its setup in initialize, a put here and a matching size hint.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ProvidersViewModel.class, (Provider) providersViewModelProvider).put(HotNewsFragmentViewModel.class, (Provider) hotNewsFragmentViewModelProvider).put(FullScreenWebViewModel.class, (Provider) fullScreenWebViewModelProvider).put(NewsStoryViewModel.class, (Provider) newsStoryViewModelProvider).build();
  }

  public static final class Builder {
    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    /**
     * Throws if newsAppComponent(...) was never called, so no component can exist without its
     * parent.
     */
    public HomeNewsActivityComponent build() {
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerHomeNewsActivityComponent(newsAppComponent);
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      // A null argument is rejected here with a NullPointerException instead of being deferred to
      // build.
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }
  }

  /**
   * Adapter that defers to the parent component on every get(), with no caching in this class.
   * Each call returns whatever getNewsRepository gives at that time, and a null result becomes a
   * NullPointerException carrying the message shown.
   */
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

  /**
   * Same adapter pattern for Context; homeViewModelProvider is its only consumer in this
   * component.
   */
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

  /**
   * Same adapter pattern for the news-story repository, consumed only by
   * newsStoryViewModelProvider.
   */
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
