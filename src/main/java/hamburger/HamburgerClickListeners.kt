package hamburger

import android.view.View
import com.welrovan.android.homepagenews.ui.home.HamburgerActivity
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsCategoryDialog as CategoryPicker
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsWidgetProvider
import com.welrovan.android.homepagenews.ui.providers.NewsProvidersActivity
import com.welrovan.android.homepagenews.ui.setting.SettingActivity
import com.welrovan.android.homepagenews.ui.setting.TextScalingActivity
import helpers.AnalyticsLogger
import preferences.PreferenceStore
import widgetdata.NewsResult
import widgetdata.NewsResultFactory

// The second argument of these listeners picks the item: 0 the main one, 1 the extra one below it.

/** Settings (0) or text size (1), opened for a result. */
class HamburgerItemClickListener(private val activity: HamburgerActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = if (index == 0) SettingActivity.newIntent(activity) else TextScalingActivity.newIntent(activity)
        AnalyticsLogger.logEvent(if (index == 0) "MinusOne_Hamburger_settings_Clicked" else "MinusOne_Hamburger_textSize_Clicked", null, 30)
        activity.startActivityLauncher.launch(intent)
    }
}

/** The news sources screen, opened for a result. */
class HamburgerOptionClickListener(private val activity: HamburgerActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent(if (index == 0) "MinusOne_Hamburger_manageSources_Clicked" else "MinusOne_Hamburger_mySources_Clicked", null, 30)
        activity.startActivityLauncher.launch(NewsProvidersActivity.newIntent(activity))
    }
}

/** The news category picker; the chosen category becomes the news widget's and the placed widgets update. */
class NewsCategoryDialog(private val activity: HamburgerActivity, val index: Int) : View.OnClickListener,
    CategoryPicker.OnCategoryClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent("MinusOne_Hamburger_category_Clicked", null, 30)
        val picker = CategoryPicker()
        picker.listener = this
        picker.selectedCategory = NewsResultFactory.create(
            PreferenceStore.getString("widget_last_news_category", NewsResultFactory.TOP_NEWS) ?: NewsResultFactory.TOP_NEWS)
        picker.show(activity.supportFragmentManager, "news_category")
    }

    override fun onCategorySelected(category: NewsResult) {
        PreferenceStore.edit().putString("widget_last_news_category", category.category)
        NewsWidgetProvider.requestUpdate(activity)
    }
}
