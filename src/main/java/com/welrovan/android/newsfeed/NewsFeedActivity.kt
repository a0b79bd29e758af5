/*
 * Shows a news list that starts with a shimmer placeholder and fills in when the view model's news
 * live data emits. On creation it colours the status bar, wires a RecyclerView to a
 * NewsFeedAdapter with this activity as click delegate, and then picks a data source. If no sync
 * time is stored, or the last sync is older than a remote-config threshold, the view model fetches
 * news; otherwise the repository's stored news are fed into the same live data. NewsListObserver
 * hides the shimmer and rebuilds the adapter's rows on each emission.
 */
package com.welrovan.android.newsfeed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browserinternal.BrowserHelper
import browserinternal.NewsAdItem
import browserinternal.NewsFeedActivityViewModel
import browserinternal.NewsFeedAdapter
import browserinternal.NewsItem
import browserinternal.NewsItemWrapper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.R
import kotlinx.coroutines.launch

class NewsFeedActivity : AppCompatActivity(), NewsFeedAdapter.OnItemClickListener {

  private lateinit var newsFeedAdapter: NewsFeedAdapter
  private lateinit var newsFeedActivityViewModel: NewsFeedActivityViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_news_feed)
    val w: Window = window
    val winParams = w.attributes
    w.statusBarColor = Color.parseColor("#4996e2")
    // Clears the light-status-bar bit so icons draw light on the blue bar.
    winParams.systemUiVisibility = winParams.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    // Assigning the attributes back hands the edited flags to the window.
    w.attributes = winParams

    // Scoped to this activity, so the same view model is returned across configuration changes.
    newsFeedActivityViewModel = ViewModelProvider(this).get(NewsFeedActivityViewModel::class.java)

    findViewById<RecyclerView>(R.id.rvNews).layoutManager =
      LinearLayoutManager(this)
    newsFeedAdapter =
      NewsFeedAdapter(
        this
      )
    // Routes item taps to onItemClick, which opens the URL.
    newsFeedAdapter.setNewsDelegate(this)
    findViewById<RecyclerView>(
      R.id.rvNews
    )
      .adapter = newsFeedAdapter
    // The shimmer keeps running until NewsListObserver receives the first emission.
    setShimmerVisible(true)

    val lastFetched = newsFeedActivityViewModel.newsRepository.getLastNewsSyncTimeStamp("news_last_sync_timestamp")
    val timeElapsed = System.currentTimeMillis() - lastFetched
    // -1 marks a missing sync time; the threshold is compared in milliseconds, so with a 3600000
    // threshold, a sync 600000 ms ago reuses stored news.
    if (lastFetched == -1L || timeElapsed > FirebaseRemoteConfig.getInstance().getLong("browser_news_feed_refresh_threshold")) {
      // Runs in the view model's scope, so the fetch outlives activity recreation.
      newsFeedActivityViewModel.viewModelScope.launch { newsFeedActivityViewModel.fetchNews() }
    } else {
      // Serve the stored news while they are still fresh enough.
      newsFeedActivityViewModel.newsFeedLiveData.addSource(
        newsFeedActivityViewModel.newsRepository.getAllNews()!!,
        Observer { newsFeedActivityViewModel.newsFeedLiveData.value = it }
      )
    }
    newsFeedActivityViewModel.newsFeedLiveData.observe(
      this,
      NewsListObserver(this)
    )
  }

  override fun onItemClick(url: String) {
    BrowserHelper.openUrl(
      this,
      url,
      false
    )
  }

  private fun setShimmerVisible(visible: Boolean) {
    // Each branch acts only on a state change, so repeated calls with the same value do nothing.
    if (visible && !findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).isShimmerStarted) {
      findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
    } else if (!visible && findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).isShimmerStarted) {
      findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
      findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
    }
  }

  class NewsListObserver(private val activity: NewsFeedActivity) : Observer<Any?> {
    override fun onChanged(v: Any?) {
      // Unchecked cast; a null value still hides the shimmer but leaves the adapter's rows as they
      // were.
      val list = v as List<NewsItem>?
      activity.setShimmerVisible(false)
      activity.findViewById<RecyclerView>(R.id.rvNews).visibility = View.VISIBLE
      if (list != null) {
        val newsFeedAdapter = activity.newsFeedAdapter
        val resultList = ArrayList<Any>()
        var i = 0
        val listIterator = list.listIterator()
        // Every fourth entry is wrapped, optionally followed by an ad entry.
        while (listIterator.hasNext()) {
          // With ads, row counting includes the ad: items A to F give wrapped A, ad, B, C, wrapped
          // D, ad, E, F.
          if (i % 4 == 0) {
            resultList.add(
              NewsItemWrapper(
                listIterator.next()
              )
            )
            i += 1
            if (newsFeedAdapter.isAdSectionRequired()) {
              resultList.add(NewsAdItem())
              i += 1
            }
          } else {
            resultList.add(listIterator.next())
            i += 1
          }
        }
        newsFeedAdapter.setNewsList(resultList)
        // The whole list is replaced, so every row is redrawn.
        newsFeedAdapter.notifyDataSetChanged()
      }
    }
  }
}
