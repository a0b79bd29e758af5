/*
 * Renders one news story passed in through fragment arguments. onCreate reads the NewsFeed and its
 * position, onCreateView inflates the layout, and onViewCreated loads the image with Glide and
 * fills in the title, description, category and publication. Tapping the go-to-article text logs a
 * click event with the story's position, title, category and reference URL. It then opens the
 * target URL in FullScreenWebActivity with the stored user id. If no NewsFeed was supplied, the
 * views stay unfilled and no click listener is set.
 */
package com.welrovan.android.homepagenews.ui.newsstory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.databinding.FragmentHomeNewsBinding
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.FullScreenWebActivity
import com.welrovan.android.sidebar.util.SharedPreferences

class NewsStoryFragment : Fragment() {

    private lateinit var binding: FragmentHomeNewsBinding

    companion object {
        /**
         * Argument keys: the creator puts a serializable NewsFeed under NEWS_FEED and an Int under
         * POSITION.
         */
        const val NEWS_FEED = "news_feed"
        const val POSITION = "position"
    }

    internal var newsFeed: NewsFeed? = null
    /**
     * Computed on first access only, so if the fragment had no context at that moment it is null
     * for the fragment's lifetime.
     */
    internal val userId by lazy { context?.let { SharedPreferences.get(it).getString("unique_user_id", null) } }
    internal var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or nothing is stored under NEWS_FEED; onViewCreated
        // then skips all binding.
        newsFeed = arguments?.getSerializable(NEWS_FEED) as NewsFeed?
        position = arguments?.getInt(POSITION)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeNewsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view update and the click listener hang off this block, so a missing story leaves
        // the inflated layout as is.
        newsFeed?.let { news ->
            Glide.with(this)
                .load(news.imageUrl)
                .placeholder(R.drawable.ic_stories_placeholder)
                .into(binding.ivNewsFeedThumbnail)

            binding.title.text = news.title
            binding.text.text = news.description
            // capitalize uppercases only the first character, so "sports" becomes "Sports"; a null
            // category sets null text.
            binding.tvNewsCategory.text = news.category?.capitalize()
            // The publication label is the text before the first dot, uppercased, so
            // "news.site.org" shows "NEWS"; with no dot the whole string is used.
            news.referenceUrl?.let { binding.publication.text = it.split(".")[0].uppercase() }

            binding.tvGoToArticle.setOnClickListener {
                // A missing category is logged as an empty string.
                val bucket = newsFeed?.category ?: ""
                val custAnalyticsevent = CustomAnalyticsEvent.Event.newEvent("news_article_click")
                // position is the value read from the arguments in onCreate, which is 0 unless the
                // creator set it.
                custAnalyticsevent.mEvent.addProperty("strvalue", position)
                custAnalyticsevent.mEvent.addProperty("strvalue3", newsFeed?.title ?: "")
                custAnalyticsevent.mEvent.addProperty("eventsrc", "HPN_stories")
                custAnalyticsevent.mEvent.addProperty("search_src", "news_story_icon")
                custAnalyticsevent.mEvent.addProperty("news_category", bucket)
                custAnalyticsevent.mEvent.addProperty("strvalue2", newsFeed?.referenceUrl ?: "")
                CustomAnalyticsSdk.push(custAnalyticsevent)

                // Skipped when the fragment is detached; userId may be null when passed here.
                activity?.let { FullScreenWebActivity.startMe(it, userId, news.targetUrl) }
            }
        }
    }
}
