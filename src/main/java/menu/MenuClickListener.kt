/*
 * Help-menu click handler: logs an analytics event, then opens an email composer addressed to the
 * support address from remote config.
 */
package menu

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import config.RemoteConfig
import helpers.AnalyticsLogger

/** The help item: writes to the support address of the remote config. */
class MenuClickListener(private val activity: Activity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsLogger.logEvent("MinusOne_Hamburger_help_Clicked", null, 30)
        // ACTION_SENDTO with a mailto: URI limits handlers to email apps.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(RemoteConfig.getString("help_page_support_email_id")))
        try {
            activity.startActivity(mail)
        } catch (e: ActivityNotFoundException) {
            // With no app handling mailto, the address is shown in a long toast instead.
            Toast.makeText(activity, RemoteConfig.getString("help_page_support_email_id"), Toast.LENGTH_LONG).show()
        }
    }
}
