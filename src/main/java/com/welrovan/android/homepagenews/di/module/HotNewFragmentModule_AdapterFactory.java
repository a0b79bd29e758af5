/*
 * Creates the HotTopicNewsAdapter from a SharedPreferenceUtil by way of HotNewFragmentModule.
 * get() resolves the util, then the static adapter method calls the module and throws
 * NullPointerException if it returns null.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsAdapter;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;

import java.util.Objects;

import javax.inject.Provider;

public final class HotNewFragmentModule_AdapterFactory implements Provider<HotTopicNewsAdapter> {
  @NonNull
  private final HotNewFragmentModule module;

  /**
   * This is the adapter's only input, resolved through the provider on every get() rather than
   * captured at construction.
   */
  @NonNull
  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public HotNewFragmentModule_AdapterFactory(@NonNull HotNewFragmentModule module,
      @NonNull Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.module = module;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  @NonNull
  public HotTopicNewsAdapter get() {
    // Nothing is stored here, so each call reaches the module again.
    return adapter(module, sharedPreferenceUtilProvider.get());
  }

  @NonNull
  public static HotNewFragmentModule_AdapterFactory create(@NonNull HotNewFragmentModule module,
      @NonNull Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new HotNewFragmentModule_AdapterFactory(module, sharedPreferenceUtilProvider);
  }

  @NonNull
  public static HotTopicNewsAdapter adapter(@NonNull HotNewFragmentModule instance,
      @NonNull SharedPreferenceUtil sharedPreferenceUtil) {
    // A null adapter from the module surfaces here as NullPointerException with this message.
    return Objects.requireNonNull(instance.adapter(sharedPreferenceUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
