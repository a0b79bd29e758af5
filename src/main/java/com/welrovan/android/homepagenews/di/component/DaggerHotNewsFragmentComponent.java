/*
 * Assembles what a HotTopicNewsFragment needs injected, taking the news repository, context, story
 * repository and preference helper from a NewsAppComponent and building the rest here. A caller
 * gets a Builder from builder(), sets the parent component (the module is optional), calls
 * build(), then calls inject for each fragment. The constructor wires every provider once through
 * initialize. inject then gives the fragment a new view-model factory, backed by a five-entry map
 * from class to provider, along with the component's one cached adapter. The nested provider
 * classes forward each get() to the matching NewsAppComponent getter and reject a null result.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.di.module.HotNewFragmentModule;
import com.welrovan.android.homepagenews.di.module.HotNewFragmentModule_AdapterFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsAdapter;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsFragment;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsFragment_MembersInjector;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class DaggerHotNewsFragmentComponent implements HotNewsFragmentComponent {
  /**
   * Used only by the HomeViewModel provider; each get() asks the parent component again.
   */
  private Provider<Context> getContextProvider;

  /**
   * Shared by four of the five view-model providers: home, providers, hot news and full-screen
   * web.
   */
  private Provider<NewsRepository> getNewsRepositoryProvider;

  /**
   * The only provider wrapped in DoubleCheck, so every get() on one component instance returns the
   * same adapter.
   */
  private Provider<HotTopicNewsAdapter> adapterProvider;

  private Provider<SharedPreferenceUtil> getSharedPreferenceUtilProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  /**
   * Feeds only the NewsStoryViewModel provider.
   */
  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already defaulted or checked
   * both arguments.
   */
  private DaggerHotNewsFragmentComponent(HotNewFragmentModule hotNewFragmentModuleParam,
      NewsAppComponent newsAppComponentParam) {

    initialize(hotNewFragmentModuleParam, newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new factory and a new map on every call, so each injected fragment gets its own
   * factory, while the providers inside the map are this component's shared fields.
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters: each create call receives the field's current value, so a bridge provider must
   * be assigned before any view-model provider that takes it; moving a create above its bridge
   * would hand that factory null.
   */
  private void initialize(final HotNewFragmentModule hotNewFragmentModuleParam,
      final NewsAppComponent newsAppComponentParam) {
    this.getNewsRepositoryProvider =
        new DaggerHotNewsFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsRepository(newsAppComponentParam);
    this.getContextProvider =
        new DaggerHotNewsFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getContext(newsAppComponentParam);
    this.homeViewModelProvider =
        HomeViewModel_Factory.create(getNewsRepositoryProvider, getContextProvider);
    this.providersViewModelProvider = ProvidersViewModel_Factory.create(getNewsRepositoryProvider);
    this.hotNewsFragmentViewModelProvider =
        HotNewsFragmentViewModel_Factory.create(getNewsRepositoryProvider);
    this.fullScreenWebViewModelProvider =
        FullScreenWebViewModel_Factory.create(getNewsRepositoryProvider);
    this.getNewsStoriesRepositoryProvider =
        new DaggerHotNewsFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getNewsStoriesRepository(newsAppComponentParam);
    this.newsStoryViewModelProvider =
        NewsStoryViewModel_Factory.create(getNewsStoriesRepositoryProvider);
    this.getSharedPreferenceUtilProvider =
        new DaggerHotNewsFragmentComponent.com_welrovan_android_homepagenews_di_component_NewsAppComponent_getSharedPreferenceUtil(newsAppComponentParam);
    // The module and the preference-helper provider produce the adapter; DoubleCheck makes it
    // lazy, creating it on the first get() and at most once per component.
    this.adapterProvider =
        DoubleCheck.provider(
            HotNewFragmentModule_AdapterFactory.create(hotNewFragmentModuleParam,
                getSharedPreferenceUtilProvider));
  }

  /**
   * Sets the fragment's view-model factory and adapter on the instance itself and returns that
   * same instance.
   */
  private HotTopicNewsFragment injectHotTopicNewsFragment(HotTopicNewsFragment instance) {
    HotTopicNewsFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    HotTopicNewsFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Maps each view-model class to the provider that makes it; a lookup for
   * HotNewsFragmentViewModel.class, for example, yields hotNewsFragmentViewModelProvider. The raw
   * Provider casts let differently typed providers share one map of Provider<ViewModel>.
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
  public void inject(HotTopicNewsFragment fragment) {
    injectHotTopicNewsFragment(fragment);
  }

  /**
   * Each setter rejects null at once with NullPointerException; build() supplies a default module
   * but insists on the parent component.
   */
  public static final class Builder {
    private HotNewFragmentModule hotNewFragmentModule;

    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    public Builder hotNewFragmentModule(HotNewFragmentModule hotNewFragmentModule) {
      this.hotNewFragmentModule = Objects.requireNonNull(hotNewFragmentModule);
      return this;
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }

    public HotNewsFragmentComponent build() {
      // The module is optional: if it was never set, a new one is made with its no-argument
      // constructor.
      if (hotNewFragmentModule == null) {
        this.hotNewFragmentModule = new HotNewFragmentModule();
      }
      // Throws IllegalStateException if newsAppComponent was never set, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerHotNewsFragmentComponent(hotNewFragmentModule, newsAppComponent);
    }
  }

  /**
   * Adapts the parent's getNewsRepository() to a Provider; nothing is cached here, so each get()
   * calls the parent again.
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
   * Same forwarding and null check, for the parent's getContext().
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
   * Same forwarding and null check, for getSharedPreferenceUtil(); used only to build the adapter.
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getSharedPreferenceUtil
      implements Provider<SharedPreferenceUtil> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getSharedPreferenceUtil(
        NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public SharedPreferenceUtil get() {
      return Objects.requireNonNull(
          newsAppComponent.getSharedPreferenceUtil(),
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
