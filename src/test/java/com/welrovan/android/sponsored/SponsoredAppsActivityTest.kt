/*
 * Starts the sponsored-apps screen through the full Robolectric lifecycle with no ads available.
 * It checks that the empty-state container shows, the loading shimmer is gone and the list adapter
 * holds no items. It also checks that tapping refresh leaves the empty state showing.
 */
package com.welrovan.android.sponsored

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SponsoredAppsActivityTest {

    @Test
    fun noAdsAreServedSoTheNoAdsViewShows() {
        val activity = Robolectric.buildActivity(SponsoredAppsActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noAdsContainer).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shimmerLayout).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_apps).adapter!!.itemCount)

        activity.findViewById<View>(R.id.tvRefresh).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noAdsContainer).visibility)
    }
}
