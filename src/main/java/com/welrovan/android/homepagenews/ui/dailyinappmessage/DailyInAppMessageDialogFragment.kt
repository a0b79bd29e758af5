/*
 * Shows a dialog listing top news from the activity-scoped HomeViewModel, with a header styled
 * from Remote Config. onViewCreated must call inject before setupView, because setupView reads the
 * injected view model; setupView then binds the adapter, styles the header, observes the feed and
 * asks for it to load. Item, ad, close and view-more clicks all end in dismissAllowingStateLoss,
 * and item and view-more taps first reach the optional host callback. Analytics events record
 * display, dismissal and view-more clicks.
 */
package com.welrovan.android.homepagenews.ui.dailyinappmessage

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.di.DaggerViewModelFactory
import com.welrovan.android.homepagenews.di.Injector
import com.welrovan.android.homepagenews.di.component.DaggerDailyInAppMessageDialogComponent
import com.welrovan.android.homepagenews.helper.OnAdClickListener
import com.welrovan.android.homepagenews.model.HomeFeed
import com.welrovan.android.homepagenews.ui.home.HomeViewModel
import com.welrovan.android.homepagenews.utils.CustomFontTextView
import javax.inject.Inject

/**
 * The callback is not saved; when the system recreates the fragment it uses the no-arg path, and
 * the host's news page sets the callback again.
 */
class DailyInAppMessageDialogFragment(
    var callback: Callback? = null
) : DialogFragment(),
    DailyInAppMessageFeedAdapter.Callback,
    OnAdClickListener {

    /**
     * Obtained from the activity's ViewModelProvider, so this is the same HomeViewModel instance
     * the host activity uses, and a feed already loaded there is delivered as soon as it is
     * observed.
     */
    private lateinit var dailyInAppMessageViewModel: HomeViewModel

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    private var dailyInAppMessageFeedAdapter: DailyInAppMessageFeedAdapter? = null

    companion object {
        const val TAG = "##InAppMessageDialog##"
        const val EVENT_NAME_IN_APP_NOTIFICATION_DISPLAYED =
            "daily_in_app_notification_displayed"
        const val EVENT_NAME_IN_APP_NOTIFICATION_DISMISSED =
            "daily_in_app_notification_dismissed"
        const val EVENT_NAME_VIEW_MORE_CLICK = "daily_in_app_notification_view_more_click"

        fun newInstance(callback: Callback? = null): DailyInAppMessageDialogFragment {
            return DailyInAppMessageDialogFragment(
                callback
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature is requested here, before the returned view becomes the dialog's
        // content, since Window rejects feature requests once content is set.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return inflater.inflate(R.layout.dialog_fragment_in_app_message, container, false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            // Full width, height wraps the content.
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inject()
        setupView()
        setupClickListeners(view)

        // Pushed on every view creation, so a recreated dialog reports another display.
        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent(EVENT_NAME_IN_APP_NOTIFICATION_DISPLAYED))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path, including close, view more, item and ad clicks and
        // cancels, so each one sends the dismissed event.
        super.onDismiss(dialog)
        CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent(EVENT_NAME_IN_APP_NOTIFICATION_DISMISSED))
    }

    private fun setupClickListeners(view: View) {
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<CustomFontTextView>(R.id.iv_view_more).setOnClickListener {
            // The host opens the side bar before the dialog goes away; with no callback set, only
            // the event and the dismissal happen.
            callback?.showSideBar()
            CustomAnalyticsSdk.push(CustomAnalyticsEvent.Event.newEvent(EVENT_NAME_VIEW_MORE_CLICK))
            dismissAllowingStateLoss()
        }
    }

    private fun setupView() {

        // Stays null when the fragment has no activity; the list then has no adapter and feed
        // updates are skipped by the safe call. The fragment is passed twice because it implements
        // both the adapter's Callback and OnAdClickListener.
        dailyInAppMessageFeedAdapter =
            activity?.run {
                DailyInAppMessageFeedAdapter(this, this@DailyInAppMessageDialogFragment, this@DailyInAppMessageDialogFragment)
            }
        requireView().findViewById<RecyclerView>(R.id.rv_in_app_news).run {
            adapter = dailyInAppMessageFeedAdapter
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val backgroundOption = remoteConfig.getLong("daily_news_in_app_message_background_image_option").toInt()
        // Only the value 1 picks option 1; any other value, including the 0 Remote Config returns
        // for a missing long key, falls to option 2, so for example 2 gives option 2.
        if (backgroundOption == 1) {
            requireView().findViewById<CustomFontTextView>(R.id.tv_header).setBackgroundResource(R.drawable.bg_in_app_message_option_1)
        } else {
            requireView().findViewById<CustomFontTextView>(R.id.tv_header).setBackgroundResource(R.drawable.bg_in_app_message_option_2)
        }

        val customHeaderText = remoteConfig.getString("daily_news_in_app_message_header_text")
        // An empty config string keeps the header text from the layout; only a non-empty value
        // replaces it.
        if (customHeaderText.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_header).run {
                text = remoteConfig.getString("daily_news_in_app_message_header_text")
            }
        }

        // get feeds
        dailyInAppMessageViewModel.topNewsForInAppMessage.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            // distinctUntilChanged drops a repeated equal list and null emissions are ignored, and
            // the observer stops when the view is destroyed.
            it?.let { newsFeeds ->
                dailyInAppMessageFeedAdapter?.updateFeeds(newsFeeds)
            }
        })
        // The load is requested after the observer is attached, so its result reaches that
        // observer.
        dailyInAppMessageViewModel.getInAppNewsFeeds()
    }

    private fun inject() {
        DaggerDailyInAppMessageDialogComponent.builder()
            .newsAppComponent(Injector.getNewsComponent(requireContext()))
            .build()
            .inject(this)

        // viewModelFactory is set only by the inject call above, so this lookup must follow it.
        dailyInAppMessageViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(HomeViewModel::class.java)
    }

    override fun onAdClick() {
        dismissAllowingStateLoss()
    }

    interface Callback {
        fun onItemClicked(feed: HomeFeed, isShowMoreFeed: Boolean)
        fun showSideBar()
    }

    override fun onItemClicked(feed: HomeFeed) {
        // Item taps from this dialog always report isShowMoreFeed as false.
        callback?.onItemClicked(feed, false)

        dismissAllowingStateLoss()
    }
}
