/*
 * Supplies a NewsMapper that DataModule builds with no inputs. get() and the static
 * providesNewsMapper share one path, which calls the module each time and rejects a null result.
 */
package com.welrovan.android.homepagenews.di.module;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.mapper.NewsMapper;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvidesNewsMapperFactory implements Provider<NewsMapper> {
  @NonNull
  private final DataModule module;

  public DataModule_ProvidesNewsMapperFactory(@NonNull DataModule module) {
    this.module = module;
  }

  @Override
  @NonNull
  public NewsMapper get() {
    return providesNewsMapper(module);
  }

  @NonNull
  public static DataModule_ProvidesNewsMapperFactory create(@NonNull DataModule module) {
    return new DataModule_ProvidesNewsMapperFactory(module);
  }

  @NonNull
  public static NewsMapper providesNewsMapper(@NonNull DataModule instance) {
    // The module method takes no arguments, so the only failure this line adds is a
    // NullPointerException on a null mapper.
    return Objects.requireNonNull(instance.providesNewsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
