package com.welrovan.android.homepagenews.ui.newsstory.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.homepagenews.databinding.FragmentMyFeedBinding

class MyFeedFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMyFeedBinding

    /**
     * Lets the host replay the done animation later; call it only after onCreateView has run.
     */
    fun animateDoneButton() {
        binding.doneAnimView.playAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyFeedBinding.inflate(inflater)
        // Pushed each time the view is inflated, so a recreated view logs the shown event again.
        val event = CustomAnalyticsEvent.Event.newEvent("news_stories_minus_one_card_shown")
        event.mEvent.addProperty("eventsrc", "HPN_stories")
        CustomAnalyticsSdk.push(event)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root was just inflated, so the animation starts as soon as the view exists unless
        // the layout hides the root.
        if (binding.root.visibility == View.VISIBLE) {
            binding.doneAnimView.playAnimation()
        }

        binding.tvContinueMyFeed.setOnClickListener {
            val event = CustomAnalyticsEvent.Event.newEvent("news_stories_minus_one_CTA")
            event.mEvent.addProperty("eventsrc", "HPN_stories")
            CustomAnalyticsSdk.push(event)

            val linkMyFeed = Intent(Intent.ACTION_VIEW)
            val uri = Uri.Builder()
                .scheme("homepagenews")
                .authority("minusone")
                .build()
            linkMyFeed.data = uri
            startActivity(linkMyFeed)
            // activity is null once the fragment is detached, and in that case nothing is
            // finished.
            activity?.finish()
        }
    }
}
