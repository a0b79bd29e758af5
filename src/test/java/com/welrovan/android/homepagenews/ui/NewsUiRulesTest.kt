/*
 * Tests three pieces of news UI logic under Robolectric without opening a screen. The hot-topic
 * adapter picks a view type for each position, SpaceItemDecoration adds insets around list rows,
 * and NewsStoryViewModel picks stories by category quotas read from remote config. The adapter and
 * the view model take their dependencies from a Dagger component built over the Robolectric
 * application.
 */
package com.welrovan.android.homepagenews.ui

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.di.component.DaggerNewsAppComponent
import com.welrovan.android.homepagenews.di.module.ContextModule
import com.welrovan.android.homepagenews.model.NewsFeed
import com.welrovan.android.homepagenews.ui.base.SpaceItemDecoration
import com.welrovan.android.homepagenews.ui.home.hot_topics.HotTopicNewsAdapter
import com.welrovan.android.homepagenews.ui.newsstory.ui.NewsStoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsUiRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val component = DaggerNewsAppComponent.builder().contextModule(ContextModule(context)).build()

    /**
     * Builds a NewsFeed with only the id, a string made from the id, the category and the score
     * set; every other argument is null.
     */
    private fun story(id: Long, category: String, score: Double) =
        NewsFeed(id, null, "s$id", null, null, null, null, category, null, null, null, null, null, score)

    @Test
    fun hotTopicNewsShowsEveryNthStoryLarge() {
        val adapter = HotTopicNewsAdapter(component.getSharedPreferenceUtil())
        adapter.setExpandedViewLookup(object : HotTopicNewsAdapter.ExpandedViewLookup {
            override fun getPositionOfExpandedView() = 3
        })
        adapter.setNewsFeed((1L..7L).map { story(it, "world", 0.0) })
        // Of the seven stories, positions 0, 3 and 6 must report type 2 and the rest type 1, which
        // is every third position counting from 0; position 4, one past 3, gets type 1.
        assertEquals(listOf(2, 1, 1, 2, 1, 1, 2), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    @Test
    fun spaceDecorationKeepsEqualGapsBetweenItems() {
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 2
        }
        list.addItemDecoration(SpaceItemDecoration(4, 6))
        // RecyclerView creates and positions its rows only during measure and layout, so
        // getChildAt would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 200)
        val first = Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(0), it) }
        val second = Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(1), it) }
        // With SpaceItemDecoration(4, 6) the first row gets 6 above and 6 below, the second row
        // nothing above and 4 on the left, so the rows are one gap of 6 apart rather than two.
        assertEquals(6, list.getChildAt(0).top - first.top)
        assertEquals(6, first.bottom - list.getChildAt(0).bottom)
        assertEquals(0, list.getChildAt(1).top - second.top)
        assertEquals(4, list.getChildAt(1).left)
    }

    @Test
    fun storiesTakeEachCategoryQuotaThenTheBestScoredRest() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("news_stories_category_selection" to """{"sports": 1, "world": 2}"""))
        val viewModel = NewsStoryViewModel(component.getNewsStoriesRepository())
        val news = listOf(story(1, "world", 0.2), story(2, "sports", 0.5), story(3, "sports", 0.9),
            story(4, "world", 0.7), story(5, "tech", 0.8), story(6, "world", 0.1))

        viewModel.filterNews(4, news)
        val end = System.currentTimeMillis() + 10_000
        // The filtered list reaches the LiveData asynchronously, so the loop runs pending
        // main-looper tasks until a value appears or 10 seconds pass.
        while (viewModel.filteredNewsStoriesLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The sports quota of 1 takes story 3 (0.9 beats 0.5). The world quota of 2 takes 4 (0.7)
        // and 1 (0.2) over 6 (0.1). The one slot left of 4 goes to the best remaining score, 5
        // (0.8), ahead of 2 (0.5).
        assertEquals(listOf(3L, 4L, 1L, 5L), viewModel.filteredNewsStoriesLiveData.value!!.map { it.id })
    }
}
