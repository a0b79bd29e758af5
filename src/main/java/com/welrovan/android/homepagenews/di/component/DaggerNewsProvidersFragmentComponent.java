/*
 * Supplies a NewsProvidersFragment with two dependencies: a ProvidersAdapter from
 * NewsProvidersFragmentModule and a DaggerViewModelFactory that can build any of five view models.
 * Builder collects the module and a NewsAppComponent, and the private constructor runs initialize
 * once. initialize chains the providers so that repository and Context lookups go back to the app
 * component, and the view-model factories sit on top of those lookups. Each inject call gives the
 * fragment the one shared adapter and a newly assembled view-model factory over the providers set
 * up in initialize.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.di.module.NewsProvidersFragmentModule;
import com.welrovan.android.homepagenews.di.module.NewsProvidersFragmentModule_ProvidersAdapterFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersFragment;
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersFragment_MembersInjector;
import com.welrovan.android.homepagenews.ui.providers.ProvidersAdapter;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;

import dagger.internal.DoubleCheck;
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
public final class DaggerNewsProvidersFragmentComponent implements NewsProvidersFragmentComponent {
  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  // The Context provider and the two repository providers below cache nothing; each get() calls
  // back into the NewsAppComponent.
  private Provider<Context> getContextProvider;

  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  // Wrapped in DoubleCheck, so the module is asked for an adapter at most once, and every fragment
  // injected through this component instance receives that same adapter.
  private Provider<ProvidersAdapter> providersAdapterProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private DaggerNewsProvidersFragmentComponent(NewsProvidersFragmentModule newsProvidersFragmentModuleParam,
      NewsAppComponent newsAppComponentParam) {

    initialize(newsProvidersFragmentModuleParam, newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private DaggerViewModelFactory daggerViewModelFactory() {
    // Every call builds a new map and a new factory, but the map values are the same provider
    // fields, so only the wrapper objects differ between calls.
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  // Runs once from the constructor and is the only place the provider fields are assigned, so the
  // component is complete as soon as build returns.
  @SuppressWarnings("unchecked")
  private void initialize(
      final NewsProvidersFragmentModule newsProvidersFragmentModuleParam,
      final NewsAppComponent newsAppComponentParam) {
    // Assignment order matters: each create call below reads provider fields. If it ran before the
    // line assigning one of them, that field would still be null and null would be passed in.
    this.providersAdapterProvider = DoubleCheck.provider(NewsProvidersFragmentModule_ProvidersAdapterFactory.create(newsProvidersFragmentModuleParam));
    this.getNewsRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);
    this.getContextProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);
    this.homeViewModelProvider = HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);
    this.providersViewModelProvider = ProvidersViewModel_Factory.create(getNewsRepositoryProvider);
    this.hotNewsFragmentViewModelProvider = HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);
    this.fullScreenWebViewModelProvider = FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);
    this.getNewsStoriesRepositoryProvider = new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);
    // Depends on the story repository provider assigned just above, not on the news repository
    // provider that the other four view models use.
    this.newsStoryViewModelProvider = NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);
  }

  private NewsProvidersFragment injectNewsProvidersFragment(NewsProvidersFragment instance) {
    // On the first injection get() creates the adapter; later injections receive that same
    // instance.
    NewsProvidersFragment_MembersInjector.injectProvidersAdapter(instance, providersAdapterProvider.get());
    NewsProvidersFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Presized for the five entries below. Each key is the view-model class the factory is asked
    // for, and its value is that class's provider. Adding a view model takes a provider field, an
    // initialize line, a put here and a matching count.
    MapBuilder builder = MapBuilder.newMapBuilder(5);
    builder.put(HomeViewModel.class, homeViewModelProvider);
    builder.put(ProvidersViewModel.class, providersViewModelProvider);
    builder.put(HotNewsFragmentViewModel.class, hotNewsFragmentViewModelProvider);
    builder.put(FullScreenWebViewModel.class, fullScreenWebViewModelProvider);
    builder.put(NewsStoryViewModel.class, newsStoryViewModelProvider);
    return builder.build();
  }

  @Override
  public void inject(NewsProvidersFragment newsProvidersFragment) {
    injectNewsProvidersFragment(newsProvidersFragment);
  }

  public static final class Builder {
    private NewsProvidersFragmentModule newsProvidersFragmentModule;

    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    public Builder newsProvidersFragmentModule(NewsProvidersFragmentModule newsProvidersFragmentModule) {
      // A null module fails here with NullPointerException, before build is ever reached.
      this.newsProvidersFragmentModule = Objects.requireNonNull(newsProvidersFragmentModule);
      return this;
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }

    /**
     * Both setters must have been called; checkBuilderRequirement throws if either field is still
     * null, so a half-configured builder never produces a component.
     */
    public NewsProvidersFragmentComponent build() {
      Preconditions.checkBuilderRequirement(newsProvidersFragmentModule, NewsProvidersFragmentModule.class);
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerNewsProvidersFragmentComponent(newsProvidersFragmentModule, newsAppComponent);
    }
  }

  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext implements Provider<Context> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public Context get() {
      // A null from the app component becomes a NullPointerException with this message rather than
      // reaching a view model.
      return Objects.requireNonNull(newsAppComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same per-call delegation for the news repository; four of the five view-model factories
  // receive this provider.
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

  // Same per-call delegation for the story repository; only the NewsStoryViewModel factory
  // receives it.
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
