package sidebarview

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.welrovan.android.homepagenews.databinding.ViewSidebarButtonBinding
import com.welrovan.android.homepagenews.enums.NewsItem
import com.welrovan.android.homepagenews.ui.home.HomePageView
import com.welrovan.android.sidebar.SidebarHost
import com.welrovan.android.sidebar.SidebarView

/**
 * The sidebar: the news page, built once its host is known (the page starts screens from the
 * host's activity). Its thumbnail is the small button that opens it from the home screen.
 */
class SidebarViewImpl(context: Context) : FrameLayout(context), SidebarView {
    var homePageView: HomePageView? = null
        private set
    private var sidebarHost: SidebarHost? = null

    val thumbnailView: View by lazy {
        ViewSidebarButtonBinding.inflate(LayoutInflater.from(sidebarHost?.activity() ?: context)).root.apply {
            setOnClickListener { sidebarHost?.showSidebar() }
        }
    }

    override fun setSidebarHost(sidebarHost: SidebarHost) {
        this.sidebarHost = sidebarHost
        if (homePageView == null) {
            homePageView = HomePageView(sidebarHost.activity()).also {
                it.sidebarHost = sidebarHost
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
    }

    override fun getView(): View = this

    /**
     * Answers a link to the news page: `target_url` opens that article, a weather click or widget
     * opens the weather tab.
     */
    fun handleIntent(intent: Intent) {
        val page = homePageView ?: return
        val targetUrl = intent.getStringExtra(EXTRA_TARGET_URL)
        if (!targetUrl.isNullOrEmpty()) {
            page.openArticle(targetUrl)
        } else if (intent.getBooleanExtra(EXTRA_WEATHER_NOTIFICATION_CLICK, false) ||
            intent.getIntExtra(EXTRA_WIDGET_TYPE, -1) != -1
        ) {
            page.showTab(NewsItem.WEATHER)
        }
    }

    override fun onActivityResume() {
        homePageView?.onResume()
    }

    override fun onActivityPause() {}

    override fun onActivityStop() {}

    override fun onActivityDestroy() {
        removeAllViews()
        homePageView = null
    }

    companion object {
        const val EXTRA_TARGET_URL = "target_url"
        const val EXTRA_WEATHER_NOTIFICATION_CLICK = "weather_notification_click"
        const val EXTRA_WIDGET_TYPE = "widget_type"
    }
}
