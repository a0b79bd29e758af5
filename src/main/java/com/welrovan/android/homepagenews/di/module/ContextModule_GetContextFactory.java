/*
 * Hands out the Android Context held by ContextModule, calling the module afresh on every get()
 * and failing fast if it returns null.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextModule_GetContextFactory implements Provider<Context> {
  @NonNull
  private final ContextModule module;

  public ContextModule_GetContextFactory(@NonNull ContextModule module) {
    this.module = module;
  }

  @Override
  @NonNull
  public Context get() {
    return getContext(module);
  }

  @NonNull
  public static ContextModule_GetContextFactory create(@NonNull ContextModule module) {
    return new ContextModule_GetContextFactory(module);
  }

  @NonNull
  public static Context getContext(@NonNull ContextModule instance) {
    // A null from the module raises NullPointerException here with this message, instead of
    // passing null on to dependents.
    return Objects.requireNonNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
