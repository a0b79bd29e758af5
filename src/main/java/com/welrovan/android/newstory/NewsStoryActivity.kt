/*
 * Shows news stories in a ViewPager2. onCreate reads the story config, start position, from_screen
 * and source extras, logs a tracking event with the source, builds the pager adapter only when a
 * config exists, and then calls init. init wires the pager, forwards scroll-state changes to
 * NewsStoryViewModel inside its viewModelScope, loads the stories and observes their state. The
 * activity also serves as the pages' NewsStoryListener, showing snackbars and opening a share
 * chooser, and onDestroy drops the binding and detaches the animator and snackbar helper.
 */
package com.welrovan.android.newstory

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.android.launcher3.R
import core.AppContextHolder
import databinding.NewsStoryBinding
import helpers.SnackbarHelper
import kotlinx.coroutines.launch
import utils.AppLogger
import utils.LauncherPrefsProvider

class NewsStoryActivity : AppCompatActivity(), NewsStoryPage.NewsStoryListener {

  var snackbarHelper: SnackbarHelper? = null
  lateinit var newsStoryViewModel: NewsStoryViewModel
  var trackingViewModel: NewsTrackingViewModel? = null
  var adapter: NewsStoryPagerAdapter? = null
  var binding: NewsStoryBinding? = null
  var newsStoryConfig: NewsStory.NewsStoryConfig? = null
  var initialPosition = 0
  var scrollAnimator: ValueAnimator? = null
  var fromScreen = "Homescreen"

  var source = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppLogger.log("NewsStoryActivity onCreate")

    binding = NewsStoryBinding.inflate(LayoutInflater.from(this))
    setContentView(binding?.root)

    window.statusBarColor =
        ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.status_bar_color)
    supportActionBar?.hide()
    trackingViewModel = ViewModelProvider(this).get(NewsTrackingViewModel::class.java)
    snackbarHelper = SnackbarHelper(this)

    // From API 33 the typed lookup is used; older versions cast the untyped result, so an extra of
    // another type becomes null rather than throwing.
    newsStoryConfig =
        if (Build.VERSION.SDK_INT >= 33)
          intent.getParcelableExtra("news_story_config", NewsStory.NewsStoryConfig::class.java)
        else
          intent.getParcelableExtra<Parcelable>("news_story_config") as? NewsStory.NewsStoryConfig
    initialPosition = intent.getIntExtra("position", 0)
    fromScreen = intent.extras?.getString("from_screen", "Homescreen").toString()
    source = intent.extras?.getString("source", "Homescreen").toString()
    trackingViewModel?.track(newsStoryConfig?.storyId, mapOf("eventsrc" to source))
    newsStoryViewModel = ViewModelProvider(this).get(NewsStoryViewModel::class.java)
    // Without a config the adapter stays null, and the pager is given no adapter, so no pages
    // appear.
    if (newsStoryConfig != null) {
      adapter =
          NewsStoryPagerAdapter(
              fromScreen = fromScreen,
              source = source,
              this,
          )
    }

    // init reads the lateinit newsStoryViewModel, so it must run after that field is assigned, or
    // it throws UninitializedPropertyAccessException.
    init()
  }

  fun init() {
    binding?.let { itr ->
      itr.viewPager.adapter = adapter
      // Keeps up to three pages on each side of the current one created ahead of time.
      itr.viewPager.offscreenPageLimit = 3
      itr.viewPager.registerOnPageChangeCallback(
          object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
              super.onPageScrollStateChanged(state)
              val viewModel = newsStoryViewModel
              viewModel.viewModelScope.launch { viewModel.onPageScrollStateChanged(state) }
            }
          })
    }

    newsStoryViewModel.setFromScreen(fromScreen)
    val viewModel = newsStoryViewModel
    // The refresh flag is consumed once: read it, then reset it
    val remoteConfigRefreshed =
        LauncherPrefsProvider.get(this).prefs.getBoolean("remote_config_refreshed", false)
    // The reset is written only when the flag was set, so an unset flag causes no preference
    // write.
    if (remoteConfigRefreshed) {
      LauncherPrefsProvider.get(this).prefs.putBoolean("remote_config_refreshed", false)
    }
    viewModel.viewModelScope.launch { viewModel.loadStories(remoteConfigRefreshed) }

    // State arrives untyped: an Error shows its message text or the word Error, Unit closes the
    // activity, and any other value is ignored.
    newsStoryViewModel.storyState.observe(this) { state: Any? ->
      when (state) {
        is BaseStoryState.Error -> {
          snackbarHelper?.show(state.message?.logMessage ?: "Error")
        }

        is Unit -> {
          finish()
        }
      }
    }

    // The no-op observer keeps the article LiveData active while this activity is started.
    trackingViewModel?.article?.observe(this) {}
  }

  override fun showSnackbar(errorString: String?) {
    // A null error string shows nothing.
    errorString?.let { snackbarHelper?.show(it, R.color.chrome_tab_color) }
  }

  override fun shareArticle(articleLink: String?) {
    articleLink?.let {
      val share = Intent(Intent.ACTION_SEND)
      share.type = "text/plain"
      share.putExtra(
          Intent.EXTRA_TEXT,
          "Hey! Here’s an article you might like:  $it\nRead more on Daily Feed https://links.dailyfeed.example/share",
      )

      val chooser = Intent.createChooser(share, null)
      // NEW_TASK lets the chooser start as its own task.
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(chooser)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clearing the binding lets its view tree be freed along with the destroyed activity.
    binding = null
    scrollAnimator?.removeAllListeners()
    scrollAnimator?.removeAllUpdateListeners()
    snackbarHelper?.release()
  }

  companion object {
    const val NO_VALUE = 0
  }
}
