/*
 * Inflates the loading layout through data binding, registers an ArticleObserver tied to this
 * activity on the view model's news LiveData, and then starts a NewsWidgetLoader whose
 * WidgetCallback also holds this activity.
 */
package com.welrovan.android.homepagenews.ui.widgetloader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.android.launcher3.R
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsWidgetLoader
import loadingscreen.ArticleObserver
import loadingscreen.WidgetCallback
import viewmodel.NewsViewModel

class LoadingScreenActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Lazy initialisation without locking is enough here because the property is first read in
     * onCreate on the main thread.
     */
    private val viewModel: NewsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(NewsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ViewDataBinding? =
            DataBindingUtil.setContentView(this, R.layout.activity_loading_screen)

        // Passing the activity as lifecycle owner lets LiveData drop the observer when the
        // activity is destroyed.
        viewModel.newsLiveData.observe(this, ArticleObserver(this))

        NewsWidgetLoader(
            this, WidgetCallback(
                this
            )
        ).load()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
