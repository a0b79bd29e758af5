/*
 * Injects two fields into an existing MySourcesFragment, a MySourcesAdapter and a
 * DaggerViewModelFactory, each taken from its own provider. injectMembers resolves the adapter
 * provider first and the factory provider second, assigning each field before fetching the next
 * value. The static inject methods write one field each and can be called on their own.
 */
package com.welrovan.android.homepagenews.ui.providers;

import com.welrovan.android.homepagenews.di.DaggerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySourcesFragment_MembersInjector implements MembersInjector<MySourcesFragment> {
  private final Provider<MySourcesAdapter> mySourcesAdapterProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  public MySourcesFragment_MembersInjector(
      Provider<MySourcesAdapter> mySourcesAdapterProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    this.mySourcesAdapterProvider = mySourcesAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MySourcesFragment> create(
      Provider<MySourcesAdapter> mySourcesAdapterProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider) {
    return new MySourcesFragment_MembersInjector(mySourcesAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MySourcesFragment instance) {
    // Adapter before factory: if the adapter provider throws, the factory field is never assigned.
    injectMySourcesAdapter(instance, mySourcesAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectMySourcesAdapter(MySourcesFragment instance,
      MySourcesAdapter mySourcesAdapter) {
    // A plain field write with no null check, so passing null leaves the field null.
    instance.mySourcesAdapter = mySourcesAdapter;
  }

  public static void injectViewModelFactory(MySourcesFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
