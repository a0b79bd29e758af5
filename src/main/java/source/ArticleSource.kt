/*
 * Wraps a preferences provider in a view-model provider that calls local.get() and builds a new
 * NewsStoryMapper on each get().
 */
package source

import androidx.lifecycle.ViewModel
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryMapper
import com.welrovan.android.sidebar.util.SharedPreferences
import javax.inject.Provider

object ArticleSource {
    fun create(local: Provider<SharedPreferences>): Provider<ViewModel> = Provider { NewsStoryMapper(local.get()) }
}
