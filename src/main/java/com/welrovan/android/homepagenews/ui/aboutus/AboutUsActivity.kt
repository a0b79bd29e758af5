/*
 * Shows an about screen whose five text links each read a URL from Firebase Remote Config and open
 * it in a Custom Tab. onCreate inflates the layout, tints the status bar, then sets up the toolbar
 * and the link listeners. Every link goes through openUrlInCustomTabs, which builds the tab intent
 * with a share action, starts it, and swallows any exception. The toolbar's up button goes to back
 * navigation, and callers get the launch intent from newIntent.
 */
package com.welrovan.android.homepagenews.ui.aboutus

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaeger.library.StatusBarUtil
import com.welrovan.android.homepagenews.R
import com.welrovan.android.homepagenews.utils.Utils

class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.status_bar_color))

        setupToolbar()
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
            // The value is read when the link is tapped, not when the screen opens, so it reflects
            // the config active at tap time; it is passed on without any check of its form.
            val url = FirebaseRemoteConfig.getInstance()
                .getString("privacy_policy_url")
            openUrlInCustomTabs(url)
        }

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
            val url = FirebaseRemoteConfig.getInstance()
                .getString("terms_of_service_url")
            openUrlInCustomTabs(url)
        }

        findViewById<AppCompatTextView>(R.id.tv_do_not_sell_my_info).setOnClickListener {
            val url = FirebaseRemoteConfig.getInstance()
                .getString("ccpa_form_url")
            openUrlInCustomTabs(url)
        }

        findViewById<AppCompatTextView>(R.id.tv_content_providers).setOnClickListener {
            val url = FirebaseRemoteConfig.getInstance()
                .getString("content_providers_url")
            openUrlInCustomTabs(url)
        }

        findViewById<AppCompatTextView>(R.id.tv_disclaimer_for_publishers).setOnClickListener {
            val url = FirebaseRemoteConfig.getInstance()
                .getString("disclaimer_for_publishers_url")
            openUrlInCustomTabs(url)
        }
    }

    private fun setupToolbar() {
        // Setting the toolbar as the action bar and enabling up comes before reading
        // navigationIcon so that the icon can exist to be tinted; if it is still null, the tint is
        // skipped.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val upArrow = toolbar.navigationIcon
        if (upArrow != null) {
            upArrow.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(this, R.color.toolbar_arrow),
                    BlendModeCompat.SRC_ATOP
                )
        }
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, AboutUsActivity::class.java)
        }
    }

    /**
     * Tapping the up arrow triggers back navigation, yet the method still falls through to super
     * and returns its result, so the home item is not reported as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openUrlInCustomTabs(url: String) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .build()
            // The icon, label and share intent below make up the Custom Tab's toolbar action
            // button; tapping it fires the pending intent, which sends the opened URL as plain
            // text with the share message as subject.
            val icon =
                BitmapFactory.decodeResource(resources, R.drawable.ic_share)
            val actionLabel = getString(R.string.share_item_message)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.share_item_message)
            )
            val shareableText = url
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareableText)
            // FLAG_IMMUTABLE stops the receiving browser from altering the wrapped share intent;
            // the number is only the pending intent's request code.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                130052,
                shareIntent, PendingIntent.FLAG_IMMUTABLE
            )
            customTabsIntent.intent.putExtra(
                CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE,
                Bundle().apply {
                    // Id to be used to uniquely identify a custom action.
                    putInt(CustomTabsIntent.KEY_ID, 0)
                    putParcelable(CustomTabsIntent.KEY_ICON, icon)
                    putString(CustomTabsIntent.KEY_DESCRIPTION, actionLabel)
                    putParcelable(CustomTabsIntent.KEY_PENDING_INTENT, pendingIntent)
                }
            )
            customTabsIntent.intent.putExtra(
                CustomTabsIntent.EXTRA_TINT_ACTION_BUTTON,
                true
            )
            // A null-binder session entry is added only when the built intent has none, so an
            // existing EXTRA_SESSION value is left as it is.
            if (!customTabsIntent.intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                customTabsIntent.intent.putExtras(
                    Bundle().apply {
                        putBinder(
                            CustomTabsIntent.EXTRA_SESSION,
                            null
                        )
                    }
                )
            }
            customTabsIntent.intent.putExtra(
                CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS,
                true
            )
            customTabsIntent.intent.putExtras(Bundle())
            customTabsIntent.intent.putExtra(
                CustomTabsIntent.EXTRA_SHARE_STATE,
                0
            )
            // When the Utils check passes, the VIEW intent is pinned to that one browser package;
            // otherwise Android resolves any app that handles the URL.
            if (Utils.isChromeCustomTabsSupported(this)) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
            customTabsIntent.intent.data = Uri.parse(url)
            // If no activity can handle the intent, or any earlier step throws, the catch below
            // drops the error, so the tap simply does nothing.
            ContextCompat.startActivity(this, customTabsIntent.intent, null)
        } catch (e: Exception) {
            // Failures to open the URL are ignored.
        }
    }
}
