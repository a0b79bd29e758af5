/*
 * Builds the AppDatabase by resolving a Context from its provider and passing it to
 * DataModule.getRoomDB. get() resolves the Context first, then delegates to the static getRoomDB,
 * which rejects a null database.
 */
package com.welrovan.android.homepagenews.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welrovan.android.homepagenews.db.AppDatabase;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_GetRoomDBFactory implements Provider<AppDatabase> {
  @NonNull
  private final DataModule module;

  @NonNull
  private final Provider<Context> contextProvider;

  public DataModule_GetRoomDBFactory(@NonNull DataModule module,
      @NonNull Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @NonNull
  public AppDatabase get() {
    // Nothing is cached in this class, so each get() asks the module for a database again.
    return getRoomDB(module, contextProvider.get());
  }

  @NonNull
  public static DataModule_GetRoomDBFactory create(@NonNull DataModule module,
      @NonNull Provider<Context> contextProvider) {
    return new DataModule_GetRoomDBFactory(module, contextProvider);
  }

  @NonNull
  public static AppDatabase getRoomDB(@NonNull DataModule instance, @NonNull Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(instance.getRoomDB(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
