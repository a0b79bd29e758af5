/*
 * Produces the SharedPreferences instance by taking a Context from its provider and passing it to
 * SharedPreferenceModule.preferences. SharedPreferences is the input type taken by the live-data
 * and util factories in this package.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferenceModule_PreferencesFactory implements Provider<SharedPreferences> {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_PreferencesFactory(SharedPreferenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched again on each get(), and the module is called again too. Nothing is
    // cached here.
    return preferences(module, contextProvider.get());
  }

  public static SharedPreferenceModule_PreferencesFactory create(SharedPreferenceModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferenceModule_PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences preferences(SharedPreferenceModule instance, Context context) {
    // A null preferences object throws NullPointerException with this message.
    return Objects.requireNonNull(instance.preferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
