/*
 * Wires the dependencies that populate a DailyInAppMessageDialogFragment. A Builder takes the
 * parent NewsAppComponent. The constructor then runs initialize() once, which turns the parent's
 * getters into null-checking providers and chains them into five ViewModel providers. inject()
 * hands the fragment a DaggerViewModelFactory backed by a map from each ViewModel class to its
 * provider. All state is in the provider fields, which are set once during construction and only
 * read afterwards.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.dailyinappmessage.DailyInAppMessageDialogFragment;
import com.welrovan.android.homepagenews.ui.dailyinappmessage.DailyInAppMessageDialogFragment_MembersInjector;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerDailyInAppMessageDialogComponent implements DailyInAppMessageDialogComponent {
  /**
   * Set once by initialize() and shared by the HomeViewModel, ProvidersViewModel,
   * HotNewsFragmentViewModel and FullScreenWebViewModel providers.
   */
  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<Context> getContextProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  /**
   * Feeds only newsStoryViewModelProvider; the other four ViewModels take NewsRepository instead.
   */
  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private DaggerDailyInAppMessageDialogComponent(NewsAppComponent newsAppComponentParam) {

    initialize(newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map and a new factory on every call, so each injected fragment gets its own
   * DaggerViewModelFactory, while the providers inside it are the shared fields.
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters here: each create() call receives the current value of a provider field. The
   * repository and Context providers must therefore be assigned before the ViewModel providers
   * that use them, or those providers would capture null.
   */
  private void initialize(final NewsAppComponent newsAppComponentParam) {
    this.getNewsRepositoryProvider =
        new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);
    this.getContextProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);
    this.homeViewModelProvider =
        HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);
    this.providersViewModelProvider =
        ProvidersViewModel_Factory.create(getNewsRepositoryProvider);
    this.hotNewsFragmentViewModelProvider =
        HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);
    this.fullScreenWebViewModelProvider =
        FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);
    this.getNewsStoriesRepositoryProvider =
        new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);
    this.newsStoryViewModelProvider =
        NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);
  }

  @Override
  public void inject(DailyInAppMessageDialogFragment fragment) {
    injectDailyInAppMessageDialogFragment(fragment);
  }

  private DailyInAppMessageDialogFragment injectDailyInAppMessageDialogFragment(DailyInAppMessageDialogFragment instance) {
    // Sets the fragment's view-model factory member, the only member this component injects into
    // the fragment.
    DailyInAppMessageDialogFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    return instance;
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Holds five entries, matching the size hint given to newMapBuilder; the raw Provider casts
    // let each typed provider be stored as Provider<ViewModel>.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ProvidersViewModel.class, (Provider) providersViewModelProvider).put(HotNewsFragmentViewModel.class, (Provider) hotNewsFragmentViewModelProvider).put(FullScreenWebViewModel.class, (Provider) fullScreenWebViewModelProvider).put(NewsStoryViewModel.class, (Provider) newsStoryViewModelProvider).build();
  }

  /**
   * Collects the single required dependency; there is no module setter, so the parent component is
   * the only input.
   */
  public static final class Builder {
    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      // Rejects null at once with a NullPointerException instead of deferring the failure to
      // build().
      this.newsAppComponent = Preconditions.checkNotNull(newsAppComponent);
      return this;
    }

    public DailyInAppMessageDialogComponent build() {
      // Fails if newsAppComponent(...) was never called, so a component can't exist without a
      // parent.
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerDailyInAppMessageDialogComponent(newsAppComponent);
    }
  }

  /**
   * Adapts the parent's getContext() to a Provider. Each get() calls the parent again and throws a
   * NullPointerException with the message below if the parent returns null.
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext implements Provider<Context> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(newsAppComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for getNewsRepository(); the class keeps no value of its own between
   * calls.
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository implements Provider<NewsRepository> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public NewsRepository get() {
      return Preconditions.checkNotNull(newsAppComponent.getNewsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checking adapter for getNewsStoriesRepository(), read only by the NewsStoryViewModel
   * provider.
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository implements Provider<NewsStoryRepository> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public NewsStoryRepository get() {
      return Preconditions.checkNotNull(newsAppComponent.getNewsStoriesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
