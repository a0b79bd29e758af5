/*
 * Dagger module that builds a RelatedArticlesAdapter from the injected SharedPreferenceUtil;
 * @PerActivityScope makes a component of that scope hand out one adapter per component instance.
 */
package com.welrovan.android.homepagenews.di.module

import com.welrovan.android.homepagenews.di.scope.PerActivityScope
import com.welrovan.android.homepagenews.ui.home.related_articles.RelatedArticlesAdapter
import com.welrovan.android.homepagenews.utils.SharedPreferenceUtil
import dagger.Module
import dagger.Provides

@Module
class FullScreenWebActivityModule {

    @PerActivityScope
    @Provides
    fun adapter(sharedPreferenceUtil: SharedPreferenceUtil): RelatedArticlesAdapter {
        return RelatedArticlesAdapter(sharedPreferenceUtil)
    }
}
