/*
 * Injects NewsProvidersActivity, getting the news repository, story repository and context from a
 * NewsAppComponent passed to its Builder. initialize wires bridge providers to that app component,
 * five view model providers and two adapter providers. inject then sets three fields on the
 * activity: the search adapter, a new DaggerViewModelFactory built from a class-to-provider map,
 * and the pager adapter. Both adapters are memoized per component; the view model providers are
 * not, so each get() creates a new view model.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.di.module.NewsProviderActivityModule;
import com.welrovan.android.homepagenews.di.module.NewsProviderActivityModule_NewsProvidersPagerAdapterFactory;
import com.welrovan.android.homepagenews.di.module.NewsProviderActivityModule_SearchSourceAdapterFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersActivity;
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersActivity_MembersInjector;
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersPagerAdapter;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.SearchSourcesAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({"nullness"})
public final class DaggerNewsProviderActivityComponent implements NewsProviderActivityComponent {
  // Memoized, so repeated injections through the same component share one search adapter.
  private Provider<SearchSourcesAdapter> searchSourceAdapterProvider;

  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<Context> getContextProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  private Provider<NewsProvidersPagerAdapter> newsProvidersPagerAdapterProvider;

  // Neither the module nor the app component is stored; they survive only inside the providers
  // that initialize creates.
  private DaggerNewsProviderActivityComponent(
      NewsProviderActivityModule newsProviderActivityModuleParam,
      NewsAppComponent newsAppComponentParam) {

    initialize(newsProviderActivityModuleParam, newsAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final NewsProviderActivityModule newsProviderActivityModuleParam,
      final NewsAppComponent newsAppComponentParam) {
    this.searchSourceAdapterProvider = DoubleCheck.provider(NewsProviderActivityModule_SearchSourceAdapterFactory.create(newsProviderActivityModuleParam));
    // Bridge providers call the app component on every get(). Because the app component memoizes
    // its news repository, HomeViewModel, ProvidersViewModel, HotNewsFragmentViewModel and
    // FullScreenWebViewModel all receive the same repository.
    this.getNewsRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);
    this.getContextProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);
    // HomeViewModel is the only view model here that also takes the app component's context.
    this.homeViewModelProvider = HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);
    this.providersViewModelProvider = ProvidersViewModel_Factory.create(getNewsRepositoryProvider);
    this.hotNewsFragmentViewModelProvider = HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);
    this.fullScreenWebViewModelProvider = FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);
    // The app component builds a new story repository on each call, so each NewsStoryViewModel
    // created through this bridge gets its own repository.
    this.getNewsStoriesRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);
    this.newsStoryViewModelProvider = NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);
    // Memoized like the search adapter, so one pager adapter exists per component.
    this.newsProvidersPagerAdapterProvider = DoubleCheck.provider(NewsProviderActivityModule_NewsProvidersPagerAdapterFactory.create(newsProviderActivityModuleParam));
  }

  @Override
  public void inject(NewsProvidersActivity newsProvidersActivity) {
    injectNewsProvidersActivity(newsProvidersActivity);
  }

  private NewsProvidersActivity injectNewsProvidersActivity(
      NewsProvidersActivity instance) {
    // The two adapters come from memoized providers and are reused across calls, while the view
    // model factory is created anew for each injection.
    NewsProvidersActivity_MembersInjector.injectProvidersSearchAdapter(instance, searchSourceAdapterProvider.get());
    NewsProvidersActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    NewsProvidersActivity_MembersInjector.injectNewsProvidersPagerAdapter(instance, newsProvidersPagerAdapterProvider.get());
    return instance;
  }

  // Each call creates a new factory, but every factory is backed by the same provider fields, so
  // the view models it creates share the same dependencies.
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Holds exactly five entries keyed by view model class. The raw Provider casts are needed
    // because a Provider<HomeViewModel> is not a Provider<ViewModel> under Java generics. A new
    // view model needs both a provider in initialize and an entry here.
    return MapBuilder.<Class<? extends ViewModel>,Provider<ViewModel>>newMapBuilder(5).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ProvidersViewModel.class, (Provider) providersViewModelProvider).put(HotNewsFragmentViewModel.class, (Provider) hotNewsFragmentViewModelProvider).put(FullScreenWebViewModel.class, (Provider) fullScreenWebViewModelProvider).put(NewsStoryViewModel.class, (Provider) newsStoryViewModelProvider).build();
  }

  public static final class Builder {
    private NewsProviderActivityModule newsProviderActivityModule;

    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    /**
     * Neither dependency has a default, so a missing module or app component throws
     * IllegalStateException before construction.
     */
    public NewsProviderActivityComponent build() {
      Preconditions.checkBuilderRequirement(newsProviderActivityModule, NewsProviderActivityModule.class);
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerNewsProviderActivityComponent(newsProviderActivityModule, newsAppComponent);
    }

    public Builder newsProviderActivityModule(
        NewsProviderActivityModule newsProviderActivityModule) {
      // Null is rejected at once with NullPointerException, instead of being caught later by the
      // check in build.
      this.newsProviderActivityModule = Objects.requireNonNull(newsProviderActivityModule);
      return this;
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }
  }

  // Adapts a NewsAppComponent accessor to a Provider, calling the component again on each get()
  // and throwing NullPointerException if it returns null.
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

  // Each get() yields a new story repository, because the app component's getNewsStoriesRepository
  // builds one per call.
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

  // Each get() returns the app component's memoized context, so every HomeViewModel sees the same
  // Context object.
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
}
