/*
 * Supplies a ProvidersAdapter by calling NewsProvidersFragmentModule.providersAdapter, which needs
 * no inputs. Each get() calls the module again; this factory keeps no instance of its own.
 */
package com.welrovan.android.homepagenews.di.module;

import com.welrovan.android.homepagenews.ui.providers.ProvidersAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class NewsProvidersFragmentModule_ProvidersAdapterFactory implements Provider<ProvidersAdapter> {
  private final NewsProvidersFragmentModule module;

  public NewsProvidersFragmentModule_ProvidersAdapterFactory(NewsProvidersFragmentModule module) {
    this.module = module;
  }

  @Override
  public ProvidersAdapter get() {
    return providersAdapter(module);
  }

  public static NewsProvidersFragmentModule_ProvidersAdapterFactory create(
      NewsProvidersFragmentModule module) {
    return new NewsProvidersFragmentModule_ProvidersAdapterFactory(module);
  }

  public static ProvidersAdapter providersAdapter(NewsProvidersFragmentModule instance) {
    // A null adapter throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providersAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
