/*
 * Creates the RelatedArticlesAdapter for FullScreenWebActivityModule from a SharedPreferenceUtil.
 * get() resolves the util from its provider and passes it to the static adapter method. That
 * method calls the module and throws NullPointerException on a null adapter.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.ui.home.related_articles.RelatedArticlesAdapter;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;

import java.util.Objects;

import javax.inject.Provider;

public final class FullScreenWebActivityModule_AdapterFactory implements Provider<RelatedArticlesAdapter> {
  @NonNull
  private final FullScreenWebActivityModule module;

  /**
   * SharedPreferenceUtil comes from the homepagenews utils package and is a different type from
   * the sidebar SharedPreferences used by the data factories.
   */
  @NonNull
  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public FullScreenWebActivityModule_AdapterFactory(@NonNull FullScreenWebActivityModule module,
      @NonNull Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.module = module;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  @NonNull
  public RelatedArticlesAdapter get() {
    // The util is resolved on every call and the module is asked again each time; this class
    // caches nothing.
    return adapter(module, sharedPreferenceUtilProvider.get());
  }

  @NonNull
  public static FullScreenWebActivityModule_AdapterFactory create(@NonNull FullScreenWebActivityModule module,
      @NonNull Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new FullScreenWebActivityModule_AdapterFactory(module, sharedPreferenceUtilProvider);
  }

  @NonNull
  public static RelatedArticlesAdapter adapter(@NonNull FullScreenWebActivityModule instance,
      @NonNull SharedPreferenceUtil sharedPreferenceUtil) {
    return Objects.requireNonNull(instance.adapter(sharedPreferenceUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
