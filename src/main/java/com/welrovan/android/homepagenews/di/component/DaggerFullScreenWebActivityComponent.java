/*
 * Wires the dependencies that populate a FullScreenWebActivity with a DaggerViewModelFactory and a
 * RelatedArticlesAdapter. The Builder takes a required parent NewsAppComponent and an optional
 * FullScreenWebActivityModule. The constructor runs initialize() once, which turns the parent's
 * getters into null-checking providers, feeds them into five ViewModel providers, and builds the
 * adapter provider from the module plus the parent's SharedPreferenceUtil. inject() then sets both
 * members on the activity, rebuilding the ViewModel map each time but reusing one adapter for the
 * life of the component.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.di.module.FullScreenWebActivityModule;
import com.welrovan.android.homepagenews.di.module.FullScreenWebActivityModule_AdapterFactory;
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity;
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity_MembersInjector;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.related_articles.RelatedArticlesAdapter;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerFullScreenWebActivityComponent implements FullScreenWebActivityComponent {
  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<Context> getContextProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  /**
   * Used only to build the adapter; no ViewModel provider depends on it.
   */
  private Provider<SharedPreferenceUtil> getSharedPreferenceUtilProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the adapter and every later get() on this
   * component returns that same instance.
   */
  private Provider<RelatedArticlesAdapter> adapterProvider;

  private DaggerFullScreenWebActivityComponent(FullScreenWebActivityModule fullScreenWebActivityModuleParam,
      NewsAppComponent newsAppComponentParam) {

    initialize(fullScreenWebActivityModuleParam, newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fresh map and fresh factory per call; the providers inside them are the fields set in
   * initialize().
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Assignment order follows dependency order: each create() or constructor call captures the
   * current field value. Moving a ViewModel or adapter line above the provider it uses would wire
   * in null.
   */
  private void initialize(final FullScreenWebActivityModule fullScreenWebActivityModuleParam,
      final NewsAppComponent newsAppComponentParam) {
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
    this.getSharedPreferenceUtilProvider =
        new com_welrovan_android_homepagenews_di_component_NewsAppComponent_getSharedPreferenceUtil(newsAppComponentParam);
    // Nothing is created yet: the module's adapter factory first runs on the first
    // adapterProvider.get(), which happens inside injectFullScreenWebActivity.
    this.adapterProvider = DoubleCheck.provider(FullScreenWebActivityModule_AdapterFactory.create(fullScreenWebActivityModuleParam, getSharedPreferenceUtilProvider));
  }

  @Override
  public void inject(FullScreenWebActivity activity) {
    injectFullScreenWebActivity(activity);
  }

  private FullScreenWebActivity injectFullScreenWebActivity(FullScreenWebActivity instance) {
    // For example, if two activities are injected through the same component instance, they
    // receive separate DaggerViewModelFactory objects but one shared RelatedArticlesAdapter.
    FullScreenWebActivity_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    FullScreenWebActivity_MembersInjector.injectRelatedArticlesAdapter(instance, adapterProvider.get());
    return instance;
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // Maps the same five ViewModel classes as the dialog component. newMapBuilder(5) sizes the map
    // for exactly these entries, and the raw casts store each typed provider as
    // Provider<ViewModel>.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ProvidersViewModel.class, (Provider) providersViewModelProvider).put(HotNewsFragmentViewModel.class, (Provider) hotNewsFragmentViewModelProvider).put(FullScreenWebViewModel.class, (Provider) fullScreenWebViewModelProvider).put(NewsStoryViewModel.class, (Provider) newsStoryViewModelProvider).build();
  }

  /**
   * Unlike the dialog component's builder, this one also accepts a module, which may be omitted.
   */
  public static final class Builder {
    private NewsAppComponent newsAppComponent;

    private FullScreenWebActivityModule fullScreenWebActivityModule;

    private Builder() {
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Preconditions.checkNotNull(newsAppComponent);
      return this;
    }

    public Builder fullScreenWebActivityModule(FullScreenWebActivityModule fullScreenWebActivityModule) {
      // Null is rejected here immediately; to get the default module, skip this setter rather than
      // passing null.
      this.fullScreenWebActivityModule = Preconditions.checkNotNull(fullScreenWebActivityModule);
      return this;
    }

    public FullScreenWebActivityComponent build() {
      // An unset module is replaced by a no-argument FullScreenWebActivityModule, so calling only
      // newsAppComponent(...) is enough to build.
      if (fullScreenWebActivityModule == null) {
        this.fullScreenWebActivityModule = new FullScreenWebActivityModule();
      }
      // Fails if newsAppComponent(...) was never called; the parent is the only mandatory input.
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerFullScreenWebActivityComponent(fullScreenWebActivityModule, newsAppComponent);
    }
  }

  /**
   * Each get() delegates to the parent's getContext() and throws a NullPointerException with the
   * message below on null; it keeps no value between calls.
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
   * Shared by four of the five ViewModel providers through getNewsRepositoryProvider.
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
   * Delegates to getNewsStoriesRepository() with the same null check; only the NewsStoryViewModel
   * provider reads it.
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

  /**
   * Delegates to getSharedPreferenceUtil() with the same null check; its only consumer is the
   * adapter factory built in initialize().
   */
  public static class com_welrovan_android_homepagenews_di_component_NewsAppComponent_getSharedPreferenceUtil implements Provider<SharedPreferenceUtil> {
    private final NewsAppComponent newsAppComponent;

    public com_welrovan_android_homepagenews_di_component_NewsAppComponent_getSharedPreferenceUtil(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = newsAppComponent;
    }

    @Override
    public SharedPreferenceUtil get() {
      return Preconditions.checkNotNull(newsAppComponent.getSharedPreferenceUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
