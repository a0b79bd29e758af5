/*
 * Produces a SharedPreferencesFontSizeLiveData by taking SharedPreferences from its provider and
 * passing them to SharedPreferenceModule.getSharedPreferencesUserLiveData. The static helper calls
 * the module and rejects a null result. Callers that already hold a SharedPreferences instance can
 * use the helper directly without a provider.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.SharedPreferences;

import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferenceModule_GetSharedPreferencesUserLiveDataFactory implements Provider<SharedPreferencesFontSizeLiveData> {
  private final SharedPreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferenceModule_GetSharedPreferencesUserLiveDataFactory(
      SharedPreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferencesFontSizeLiveData get() {
    // The preferences are fetched on every get() before the module runs. The live data is
    // therefore built over whatever instance that provider returns at the time.
    return getSharedPreferencesUserLiveData(module, preferencesProvider.get());
  }

  public static SharedPreferenceModule_GetSharedPreferencesUserLiveDataFactory create(
      SharedPreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferenceModule_GetSharedPreferencesUserLiveDataFactory(module, preferencesProvider);
  }

  public static SharedPreferencesFontSizeLiveData getSharedPreferencesUserLiveData(
      SharedPreferenceModule instance, SharedPreferences preferences) {
    // A null from the module throws NullPointerException rather than being returned.
    return Objects.requireNonNull(instance.getSharedPreferencesUserLiveData(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
