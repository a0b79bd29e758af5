/*
 * Logs an analytics event for the about-us tap, then opens the about-us screen through the
 * hamburger activity's launcher.
 */
package actions

import android.view.View
import com.welrovan.android.homepagenews.ui.aboutus.AboutUsActivity
import com.welrovan.android.homepagenews.ui.home.HamburgerActivity
import helpers.AnalyticsLogger

/** The hamburger menu's "about us" item. */
class ActivityLongClickListener(private val activity: HamburgerActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent("MinusOne_Hamburger_aboutUs_Clicked", null, 30)
        // The intent comes from the about-us screen's own factory, which is given the hamburger
        // activity as its context.
        activity.startActivityLauncher.launch(AboutUsActivity.newIntent(activity))
    }
}
