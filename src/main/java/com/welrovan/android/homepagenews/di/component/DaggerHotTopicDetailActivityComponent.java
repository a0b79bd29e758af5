/*
 * Supplies a HotTopicDetailActivity with its HotTopicFragmentAdapter. A caller sets both the
 * module and a NewsAppComponent on the builder, calls build(), then calls
 * injectHotTopicDetailActivity. The adapter is built from the module alone and cached per
 * component, so activities injected through one component share a single adapter.
 */
package com.welrovan.android.homepagenews.di.component;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.di.module.HotTopicDetailActivityModule;
import com.welrovan.android.homepagenews.di.module.HotTopicDetailActivityModule_AdapterFactory;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicDetailActivity;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicDetailActivity_MembersInjector;
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicFragmentAdapter;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerHotTopicDetailActivityComponent implements HotTopicDetailActivityComponent {
  /**
   * Wrapped in DoubleCheck: created on the first get() and reused by every later one.
   */
  private Provider<HotTopicFragmentAdapter> adapterProvider;

  private DaggerHotTopicDetailActivityComponent(HotTopicDetailActivityModule hotTopicDetailActivityModuleParam,
      NewsAppComponent newsAppComponentParam) {

    initialize(hotTopicDetailActivityModuleParam, newsAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final HotTopicDetailActivityModule hotTopicDetailActivityModuleParam,
      final NewsAppComponent newsAppComponentParam) {
    this.adapterProvider =
        DoubleCheck.provider(
            HotTopicDetailActivityModule_AdapterFactory.create(hotTopicDetailActivityModuleParam));
  }

  /**
   * Sets the adapter field on the given activity and returns the same instance.
   */
  private HotTopicDetailActivity injectHotTopicDetailActivity2(HotTopicDetailActivity instance) {
    HotTopicDetailActivity_MembersInjector.injectAdapter(instance, adapterProvider.get());
    return instance;
  }

  @Override
  public void injectHotTopicDetailActivity(HotTopicDetailActivity activity) {
    injectHotTopicDetailActivity2(activity);
  }

  public static final class Builder {
    private HotTopicDetailActivityModule hotTopicDetailActivityModule;

    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a bad module fails here rather than in
     * build().
     */
    public Builder hotTopicDetailActivityModule(
        HotTopicDetailActivityModule hotTopicDetailActivityModule) {
      this.hotTopicDetailActivityModule = Objects.requireNonNull(hotTopicDetailActivityModule);
      return this;
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }

    /**
     * Both inputs are required here: a missing module or parent component makes
     * checkBuilderRequirement throw IllegalStateException before any component exists.
     */
    public HotTopicDetailActivityComponent build() {
      Preconditions.checkBuilderRequirement(hotTopicDetailActivityModule, HotTopicDetailActivityModule.class);
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerHotTopicDetailActivityComponent(hotTopicDetailActivityModule, newsAppComponent);
    }
  }
}
