/*
 * Dagger module constructed with a MySourcesItemListener, which it passes to the one
 * MySourcesAdapter it provides per fragment-scoped component; the listener must exist before the
 * component is built.
 */
package com.welrovan.android.homepagenews.di.module

import com.welrovan.android.homepagenews.di.scope.PerFragmentScope
import com.welrovan.android.homepagenews.ui.providers.MySourcesAdapter
import dagger.Module
import dagger.Provides

@Module
class MySourcesFragmentModule(private val mySourcesItemListener: MySourcesAdapter.MySourcesItemListener) {

    @PerFragmentScope
    @Provides
    fun mySourcesAdapter(): MySourcesAdapter {
        return MySourcesAdapter(mySourcesItemListener)
    }
}
