/*
 * Supplies the MySourcesAdapter that MySourcesFragmentModule builds without inputs, calling the
 * module on each get() through the static mySourcesAdapter method.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.ui.providers.MySourcesAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class MySourcesFragmentModule_MySourcesAdapterFactory implements Provider<MySourcesAdapter> {
  @NonNull
  private final MySourcesFragmentModule module;

  public MySourcesFragmentModule_MySourcesAdapterFactory(@NonNull MySourcesFragmentModule module) {
    this.module = module;
  }

  @Override
  @NonNull
  public MySourcesAdapter get() {
    return mySourcesAdapter(module);
  }

  @NonNull
  public static MySourcesFragmentModule_MySourcesAdapterFactory create(
      @NonNull MySourcesFragmentModule module) {
    return new MySourcesFragmentModule_MySourcesAdapterFactory(module);
  }

  @NonNull
  public static MySourcesAdapter mySourcesAdapter(@NonNull MySourcesFragmentModule instance) {
    // With no provider to resolve, the only check is that the module's adapter is not null;
    // otherwise NullPointerException is thrown with this message.
    return Objects.requireNonNull(instance.mySourcesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
