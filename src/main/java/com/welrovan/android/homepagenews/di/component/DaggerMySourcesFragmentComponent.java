/*
 * Assembles what a MySourcesFragment needs injected: one cached MySourcesAdapter and a view-model
 * factory able to make five view-model types. The context and the two repositories come from a
 * NewsAppComponent through small forwarding providers, and the adapter comes from a
 * MySourcesFragmentModule. A caller must set both on the builder and call build(), then call
 * inject for each fragment. The constructor wires all providers once in initialize; each inject
 * then reuses the cached adapter and creates a new factory over a new map of the shared providers.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.di.module.MySourcesFragmentModule;
import com.welrovan.android.homepagenews.di.module.MySourcesFragmentModule_MySourcesAdapterFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.MySourcesAdapter;
import com.welrovan.android.homepagenews.ui.providers.MySourcesFragment;
import com.welrovan.android.homepagenews.ui.providers.MySourcesFragment_MembersInjector;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class DaggerMySourcesFragmentComponent implements MySourcesFragmentComponent {
  /**
   * Wrapped in DoubleCheck, so fragments injected through one component receive the same adapter
   * instance.
   */
  private Provider<MySourcesAdapter> mySourcesAdapterProvider;

  private Provider<Context> getContextProvider;

  /**
   * Shared by four of the five view-model providers: home, providers, hot news and full-screen
   * web.
   */
  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  /**
   * Feeds only the NewsStoryViewModel provider.
   */
  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  /**
   * Private, so instances come only from Builder.build(), after both arguments have been checked.
   */
  private DaggerMySourcesFragmentComponent(MySourcesFragmentModule mySourcesFragmentModuleParam,
      NewsAppComponent newsAppComponentParam) {

    initialize(mySourcesFragmentModuleParam, newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new factory and map on every call; only the providers inside them are shared across
   * injections.
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Each create call captures the field's current value, so a bridge provider must be assigned
   * before the view-model providers that take it; otherwise those factories would receive null.
   */
  private void initialize(final MySourcesFragmentModule mySourcesFragmentModuleParam,
      final NewsAppComponent newsAppComponentParam) {
    // Built from the module alone and reads no other field, so its place at the top does not
    // affect the rest of the wiring.
    this.mySourcesAdapterProvider =
        DoubleCheck.provider(
            MySourcesFragmentModule_MySourcesAdapterFactory.create(mySourcesFragmentModuleParam));
    this.getNewsRepositoryProvider =
        new DaggerMySourcesFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);
    this.getContextProvider =
        new DaggerMySourcesFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);
    this.homeViewModelProvider =
        HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);
    this.providersViewModelProvider = ProvidersViewModel_Factory.create(getNewsRepositoryProvider);
    this.hotNewsFragmentViewModelProvider =
        HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);
    this.fullScreenWebViewModelProvider =
        FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);
    this.getNewsStoriesRepositoryProvider =
        new DaggerMySourcesFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);
    this.newsStoryViewModelProvider =
        NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);
  }

  /**
   * Injects the adapter, then the factory, into the given fragment and returns the same instance;
   * neither step depends on the other.
   */
  private MySourcesFragment injectMySourcesFragment(MySourcesFragment instance) {
    MySourcesFragment_MembersInjector.injectMySourcesAdapter(instance, mySourcesAdapterProvider.get());
    MySourcesFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    return instance;
  }

  /**
   * Maps each view-model class to its provider; a lookup for NewsStoryViewModel.class, for
   * example, yields newsStoryViewModelProvider. The raw casts let differently typed providers
   * share one map of Provider<ViewModel>.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // The 5 matches the number of put calls that follow.
    MapBuilder<Class<? extends ViewModel>, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(5);
    builder.put(HomeViewModel.class, (Provider) homeViewModelProvider);
    builder.put(ProvidersViewModel.class, (Provider) providersViewModelProvider);
    builder.put(HotNewsFragmentViewModel.class, (Provider) hotNewsFragmentViewModelProvider);
    builder.put(FullScreenWebViewModel.class, (Provider) fullScreenWebViewModelProvider);
    builder.put(NewsStoryViewModel.class, (Provider) newsStoryViewModelProvider);
    return builder.build();
  }

  @Override
  public void inject(MySourcesFragment fragment) {
    injectMySourcesFragment(fragment);
  }

  /**
   * Setters reject null at once with NullPointerException; build() then checks that both were
   * actually set.
   */
  public static final class Builder {
    private MySourcesFragmentModule mySourcesFragmentModule;

    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    public Builder mySourcesFragmentModule(MySourcesFragmentModule mySourcesFragmentModule) {
      this.mySourcesFragmentModule = Objects.requireNonNull(mySourcesFragmentModule);
      return this;
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }

    /**
     * The module has no default here: a missing module or parent component makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public MySourcesFragmentComponent build() {
      Preconditions.checkBuilderRequirement(mySourcesFragmentModule, MySourcesFragmentModule.class);
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerMySourcesFragmentComponent(mySourcesFragmentModule, newsAppComponent);
    }
  }

  /**
   * Adapts the parent's getNewsRepository() to a Provider; nothing is cached, so each get() calls
   * the parent again.
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository
      implements Provider<NewsRepository> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(
        NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public NewsRepository get() {
      // A null from the parent fails fast with a NullPointerException carrying this message,
      // rather than reaching a view model.
      return Objects.requireNonNull(
          newsAppComponent.getNewsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for the parent's getContext(); used only by the HomeViewModel
   * provider.
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext
      implements Provider<Context> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(
        NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public Context get() {
      return Objects.requireNonNull(
          newsAppComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding and null check, for getNewsStoriesRepository().
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository
      implements Provider<NewsStoryRepository> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(
        NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public NewsStoryRepository get() {
      return Objects.requireNonNull(
          newsAppComponent.getNewsStoriesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
