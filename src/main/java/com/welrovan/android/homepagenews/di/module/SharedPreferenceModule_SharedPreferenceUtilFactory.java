/*
 * Produces a SharedPreferenceUtil by taking SharedPreferences from its provider and passing them
 * to SharedPreferenceModule.sharedPreferenceUtil. The static helper does the module call and the
 * null check. It can be used directly when a SharedPreferences instance is already in hand.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.SharedPreferences;

import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferenceModule_SharedPreferenceUtilFactory implements Provider<SharedPreferenceUtil> {
  private final SharedPreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferenceModule_SharedPreferenceUtilFactory(SharedPreferenceModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferenceUtil get() {
    // Each get() requests the preferences first. If that provider throws, the module method is
    // never reached.
    return sharedPreferenceUtil(module, preferencesProvider.get());
  }

  public static SharedPreferenceModule_SharedPreferenceUtilFactory create(
      SharedPreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferenceModule_SharedPreferenceUtilFactory(module, preferencesProvider);
  }

  public static SharedPreferenceUtil sharedPreferenceUtil(SharedPreferenceModule instance,
      SharedPreferences preferences) {
    // A null util from the module throws NullPointerException instead of being returned.
    return Objects.requireNonNull(instance.sharedPreferenceUtil(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
