/*
 * Implements WelcomeSplashScreenComponent with no wiring at all: the constructor stores nothing
 * and injectWelcomeSplashScreen has an empty body.
 */
package com.welrovan.android.homepagenews.di.component;

import dagger.internal.Preconditions;
import com.welrovan.android.homepagenews.ui.splash.WelcomeSplashScreen;

import java.util.Objects;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWelcomeSplashScreenComponent implements WelcomeSplashScreenComponent {
  private DaggerWelcomeSplashScreenComponent(NewsAppComponent newsAppComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  // Performs no injection; the splash screen receives no fields from this component.
  @Override
  public void injectWelcomeSplashScreen(WelcomeSplashScreen welcomeSplashScreen) {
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
     * Still requires a non-null NewsAppComponent to have been set before it returns a component.
     */
    public WelcomeSplashScreenComponent build() {
      Preconditions.checkBuilderRequirement(newsAppComponent, NewsAppComponent.class);
      return new DaggerWelcomeSplashScreenComponent(newsAppComponent);
    }
  }
}
