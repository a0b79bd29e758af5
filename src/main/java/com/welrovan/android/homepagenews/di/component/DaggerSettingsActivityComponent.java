/*
 * Injects SettingActivity and TextScalingActivity with the same two objects, a
 * SharedPreferenceUtil and a SharedPreferencesFontSizeLiveData, both fetched from the stored
 * NewsAppComponent. It keeps no providers or caches. Every injection asks the app component again,
 * so whether activities share instances is decided by that component.
 */
package com.welrovan.android.homepagenews.di.component;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.ui.setting.SettingActivity;
import com.welrovan.android.homepagenews.ui.setting.SettingActivity_MembersInjector;
import com.welrovan.android.homepagenews.ui.setting.TextScalingActivity;
import com.welrovan.android.homepagenews.ui.setting.TextScalingActivity_MembersInjector;
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil;
import com.welrovan.android.homepagenews.utils.SharedPreferencesFontSizeLiveData;

import java.util.Objects;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSettingsActivityComponent implements SettingsActivityComponent {
  // The only state, set once by the constructor from the builder's non-null value.
  private final NewsAppComponent newsAppComponent;

  private DaggerSettingsActivityComponent(NewsAppComponent newsAppComponentParam) {
    this.newsAppComponent = newsAppComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // A null util stops injection before any field is set. A null font-size value on the later
    // line fails after the util has already been injected.
    SharedPreferenceUtil sharedPreferenceUtil = Objects.requireNonNull(newsAppComponent.getSharedPreferenceUtil(), "Cannot return null from a non-@Nullable component method");
    SettingActivity_MembersInjector.injectSharedPreferenceUtil(instance, sharedPreferenceUtil);
    SharedPreferencesFontSizeLiveData sharedPreferencesFontSizeLiveData = Objects.requireNonNull(newsAppComponent.getSharedPreferencesFontSizeLiveData(), "Cannot return null from a non-@Nullable component method");
    SettingActivity_MembersInjector.injectSharedPreferencesFontSizeLiveData(instance, sharedPreferencesFontSizeLiveData);
    return instance;
  }

  // Same two steps as injectSettingActivity, but through TextScalingActivity's injector. The
  // distinct name is needed because the public method takes the same parameter type.
  private TextScalingActivity injectTextScalingActivity2(TextScalingActivity instance) {
    SharedPreferenceUtil sharedPreferenceUtil = Objects.requireNonNull(newsAppComponent.getSharedPreferenceUtil(), "Cannot return null from a non-@Nullable component method");
    TextScalingActivity_MembersInjector.injectSharedPreferenceUtil(instance, sharedPreferenceUtil);
    SharedPreferencesFontSizeLiveData sharedPreferencesFontSizeLiveData = Objects.requireNonNull(newsAppComponent.getSharedPreferencesFontSizeLiveData(), "Cannot return null from a non-@Nullable component method");
    TextScalingActivity_MembersInjector.injectSharedPreferencesFontSizeLiveData(instance, sharedPreferencesFontSizeLiveData);
    return instance;
  }

  @Override
  public void injectSettingsActivity(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void injectTextScalingActivity(TextScalingActivity textScalingActivity) {
    injectTextScalingActivity2(textScalingActivity);
  }

  public static final class Builder {
    private NewsAppComponent newsAppComponent;

    private Builder() {
    }

    public Builder newsAppComponent(NewsAppComponent newsAppComponent) {
      this.newsAppComponent = Objects.requireNonNull(newsAppComponent);
      return this;
    }

    /**
     * Throws if newsAppComponent was never supplied; otherwise it returns a component holding that
     * value.
     */
    public SettingsActivityComponent build() {
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerSettingsActivityComponent(newsAppComponent);
    }
  }
}
