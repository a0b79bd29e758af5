/*
 * Wires the home page view. From a NewsAppComponent it builds the same five view-model providers
 * as the activity component. It then injects a HomePageView with a DaggerViewModelFactory plus a
 * news mapper, a shared-preference utility and a font-size live data fetched straight from the
 * parent. Builder must receive the NewsAppComponent before build. The provider fields are filled
 * once in the constructor, while the three direct dependencies are requested anew on each inject
 * call.
 */
package com.welrovan.android.homepagenews.di.component;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.data.NewsRepository;
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;
import com.welrovan.android.homepagenews.mapper.NewsMapper;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel;
import com.welrovan.android.homepagenews.ui.FullScreenWebViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.HomePageView;
import com.welrovan.android.homepagenews.ui.home.HomePageView_MembersInjector;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel;
import com.welrovan.android.homepagenews.ui.home.HomeViewModel_Factory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotNewsFragmentViewModel_Factory;
import com.welrovan.android.homepagenews.ui.newsstory.data.NewsStoryRepository;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel;
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel_Factory;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel;
import com.welrovan.android.homepagenews.ui.providers.ProvidersViewModel_Factory;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData;

import dagger.internal.MapBuilder;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class DaggerHomePageViewComponent implements HomePageViewComponent {
  /**
   * Kept, unlike in the activity component, because injectHomePageView calls the parent's getters
   * directly at injection time.
   */
  private final NewsAppComponent newsAppComponent;

  /**
   * Shared by the home, providers, hot-news and full-screen view-model providers.
   */
  private Provider<NewsRepository> getNewsRepositoryProvider;

  private Provider<Context> getContextProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<ProvidersViewModel> providersViewModelProvider;

  private Provider<HotNewsFragmentViewModel> hotNewsFragmentViewModelProvider;

  private Provider<FullScreenWebViewModel> fullScreenWebViewModelProvider;

  private Provider<NewsStoryRepository> getNewsStoriesRepositoryProvider;

  private Provider<NewsStoryViewModel> newsStoryViewModelProvider;

  /**
   * Stores the parent before initialize, so the providers and later injections use the same
   * NewsAppComponent.
   */
  private DaggerHomePageViewComponent(NewsAppComponent newsAppComponentParam) {
    this.newsAppComponent = newsAppComponentParam;
    initialize(newsAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fresh factory per injection, wrapping the shared provider objects set up in initialize.
   */
  private DaggerViewModelFactory daggerViewModelFactory() {
    return new DaggerViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Sources are assigned before their consumers: the repository and context providers before the
   * four view-model factories that read them, and the news-story repository provider before
   * newsStoryViewModelProvider. Swapping any of these would hand create a null field.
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
  public void inject(HomePageView homePageView) {
    injectHomePageView(homePageView);
  }

  /**
   * Injects four members in a fixed order, and each parent getter is wrapped in requireNonNull.
   * If, say, getSharedPreferenceUtil returns null, the view already holds its factory and mapper
   * when the NullPointerException is thrown, and the font-size live data is never set.
   */
  private HomePageView injectHomePageView(HomePageView instance) {
    HomePageView_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactory());
    NewsMapper newsMapper = Objects.requireNonNull(newsAppComponent.getNewsMapper(), "Cannot return null from a non-@Nullable component method");
    HomePageView_MembersInjector.injectNewsMapper(instance, newsMapper);
    SharedPreferenceUtil sharedPreferenceUtil = Objects.requireNonNull(newsAppComponent.getSharedPreferenceUtil(), "Cannot return null from a non-@Nullable component method");
    HomePageView_MembersInjector.injectSharedPreferenceUtil(instance, sharedPreferenceUtil);
    SharedPreferencesFontSizeLiveData sharedPreferencesFontSizeLiveData = Objects.requireNonNull(newsAppComponent.getSharedPreferencesFontSizeLiveData(), "Cannot return null from a non-@Nullable component method");
    HomePageView_MembersInjector.injectSharedPreferencesFontSizeLiveData(instance, sharedPreferencesFontSizeLiveData);
    return instance;
  }

  /**
   * Same five class keys as the activity component. The raw casts let the typed providers fit the
   * Provider<ViewModel> value type, and the size hint 5 matches the five puts.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(ProvidersViewModel.class, (Provider) providersViewModelProvider).put(HotNewsFragmentViewModel.class, (Provider) hotNewsFragmentViewModelProvider).put(FullScreenWebViewModel.class, (Provider) fullScreenWebViewModelProvider).put(NewsStoryViewModel.class, (Provider) newsStoryViewModelProvider).build();
  }

  public static final class Builder {
    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    /**
     * Throws if newsAppComponent(...) was not called first.
     */
    public HomePageViewComponent build() {
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerHomePageViewComponent(newsAppComponent);
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      // Null fails fast here instead of at build.
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }
  }

  /**
   * Calls the parent on every get(), with no caching in this adapter, and turns a null repository
   * into a NullPointerException with the message shown.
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
   * Context adapter; homeViewModelProvider is its only consumer here.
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
   * News-story repository adapter; only newsStoryViewModelProvider consumes it.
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
