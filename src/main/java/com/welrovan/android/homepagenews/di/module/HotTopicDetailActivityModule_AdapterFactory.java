/*
 * Supplies a HotTopicFragmentAdapter that HotTopicDetailActivityModule builds with no inputs.
 * get() and the static adapter method share one path, which calls the module every time.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicFragmentAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class HotTopicDetailActivityModule_AdapterFactory implements Provider<HotTopicFragmentAdapter> {
  @NonNull
  private final HotTopicDetailActivityModule module;

  public HotTopicDetailActivityModule_AdapterFactory(
      @NonNull HotTopicDetailActivityModule module) {
    this.module = module;
  }

  @Override
  @NonNull
  public HotTopicFragmentAdapter get() {
    return adapter(module);
  }

  @NonNull
  public static HotTopicDetailActivityModule_AdapterFactory create(
      @NonNull HotTopicDetailActivityModule module) {
    return new HotTopicDetailActivityModule_AdapterFactory(module);
  }

  @NonNull
  public static HotTopicFragmentAdapter adapter(@NonNull HotTopicDetailActivityModule instance) {
    // Throws NullPointerException with this message if the module returns null; there are no
    // dependencies to resolve first.
    return Objects.requireNonNull(instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
