/*
 * Shows a list of hot-topic news for one section and opens the chosen article full screen. The
 * fragment is built through newInstance. When its view is created, it injects its dependencies
 * with Dagger, attaches the injected adapter to the RecyclerView and starts observing the view
 * model's news LiveData. Only then does it request news using the section, id and unique id from
 * its arguments. Each Result status switches between the shimmer placeholder and the list. Clicks
 * record user interest before the web activity opens. The fragment also answers the adapter's
 * question about which row is expanded, taking the value from Firebase Remote Config.
 */
package com.welrovan.android.homepagenews.ui.home.hot_topics

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.api.Result
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerHotNewsFragmentComponent
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity
import com.welrovan.android.homepagenews.utils.DataHolder
import com.welrovan.android.homepagenews.utils.Utils
import javax.inject.Inject

class HotTopicNewsFragment : Fragment(), HotTopicNewsAdapter.OnClickListener,
    HotTopicNewsAdapter.ExpandedViewLookup {
    companion object {
        private const val TAG = "##HotTopicFragment##"
        private const val EXTRA_SECTION = "EXTRA_SECTION"
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_UNIQUE_ID = "EXTRA_UNIQUE_ID"

        /**
         * Puts all three values into the fragment arguments. getData reads each one with !!, so a
         * fragment created without this factory throws when its view is created.
         */
        fun newInstance(section: String, id: String, uniqueId: String): HotTopicNewsFragment {
            val fragment = HotTopicNewsFragment()
            val args = Bundle()
            args.putString(EXTRA_SECTION, section)
            args.putString(EXTRA_ID, id)
            args.putString(EXTRA_UNIQUE_ID , uniqueId)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Set in inject from a ViewModelProvider scoped to this fragment, so the same instance
     * survives configuration changes and serves both the observer and the news request.
     */
    private lateinit var hotNewsFragmentViewModel: HotNewsFragmentViewModel

    @Inject
    lateinit var adapter: HotTopicNewsAdapter
    /**
     * Assigned in getData before any news are requested and read in onClick, so rows only become
     * clickable after it holds a value.
     */
    private lateinit var uniqueId : String

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_hot_topic_news, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: inject fills the adapter and the view model that setupRecyclerView
        // and observeLiveData use, and the observer is attached before getData triggers the
        // request.
        inject()
        setupRecyclerView()
        observeLiveData()
        getData()
    }

    private fun getData() {
        arguments?.let {
            uniqueId = it.getString(EXTRA_UNIQUE_ID)!!
            val section = it.getString(EXTRA_SECTION)!!
            val id = it.getString(EXTRA_ID)!!

            getNews(section, id,uniqueId)
        }
    }

    private fun getNews(section: String, id: String, uniqueId: String) {
        hotNewsFragmentViewModel.getNews(section, id,uniqueId)
    }

    private fun inject() {
        DaggerHotNewsFragmentComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(requireContext()))
            .build()
            .inject(this)

        hotNewsFragmentViewModel = ViewModelProvider(this, viewModelFactory).get(HotNewsFragmentViewModel::class.java)
    }

    private fun observeLiveData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the requireView calls below only run while the view exists.
        hotNewsFragmentViewModel.newsLiveData.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Result.Status.SUCCESS -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
                        View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                    requireView().findViewById<RecyclerView>(R.id.rvHotTopicNews).visibility =
                        View.VISIBLE
                    // A success whose data is null hides the shimmer but leaves the adapter's
                    // previous list in place.
                    it.data?.let { newsFeedList ->
                        adapter.setNewsFeed(newsFeedList)
                    }
                }
                // On error both the list and the shimmer are hidden, so the area shows neither
                // content nor a placeholder.
                Result.Status.ERROR -> {
                    requireView().findViewById<RecyclerView>(R.id.rvHotTopicNews).visibility =
                        View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
                        View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
                }
                Result.Status.LOADING -> {
                    // The shimmer stands in for the list until the news arrive
                    requireView().findViewById<RecyclerView>(R.id.rvHotTopicNews).visibility =
                        View.GONE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout)
                        .startShimmer()
                }
            }
        })
    }

    override fun onClick(newsFeed: NewsFeed) {
        // A feed without a target URL ends the click here, so no interest is recorded and nothing
        // opens.
        val url = newsFeed.targetUrl ?: return
        hotNewsFragmentViewModel.postUserInterest(url,uniqueId)
        if(newsFeed.relatedArticles != null){
            // The related articles are stored under this key before the activity starts. When a
            // feed has none, any earlier entry under the key is left as it was.
            DataHolder.saveNewsFeeds("related_articles" , newsFeed.relatedArticles)
        }
        activity?.let {
            FullScreenWebActivity.startMeForResult(it, uniqueId,url, 102)
        }
    }

    private fun openUrlInCustomTabs(url: String) {
        try {
            context?.let {
                val builder = CustomTabsIntent.Builder()
                val actionIcon: Bitmap =
                    BitmapFactory.decodeResource(resources, R.drawable.ic_share)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    resources.getString(R.string.share_item_message)
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(it, 130052, shareIntent, PendingIntent.FLAG_IMMUTABLE)
                builder.setActionButton(
                    actionIcon,
                    it.getString(R.string.share_item_message),
                    pendingIntent,
                    true
                )
                builder.setInstantAppsEnabled(true)
                val customTabsIntent = builder.build()
                if (Utils.isChromeCustomTabsSupported(it)) {
                    customTabsIntent.intent.setPackage("com.android.chrome")
                }
                customTabsIntent.launchUrl(it, Uri.parse(url))
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvHotTopicNews).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvHotTopicNews).adapter = adapter
        adapter.setOnClickListener(this)
        adapter.setExpandedViewLookup(this)
    }

    /**
     * Each call reads the remote config string and parses it as an Int, so the adapter always gets
     * the most recently activated value.
     */
    override fun getPositionOfExpandedView(): Int {
        val expandedViewPosition =
            FirebaseRemoteConfig.getInstance().getString("frequency_expanded_news").toInt()
        return expandedViewPosition
    }
}
