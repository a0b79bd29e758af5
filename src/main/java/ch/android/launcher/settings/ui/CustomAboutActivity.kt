package ch.android.launcher.settings.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.R

/**
 * The app's about screen: name and version, and the switch back to running as the home screen,
 * which the caller hears as the result extra `app_mode_change`.
 */
class CustomAboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_about)
        val info = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.tvAppVersion).text =
            getString(R.string.custom_about_version, applicationInfo.loadLabel(packageManager), info.versionName ?: "")
        findViewById<TextView>(R.id.tvSetAsHome).setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_APP_MODE_CHANGE, true))
            finish()
        }
    }

    companion object {
        const val EXTRA_APP_MODE_CHANGE = "app_mode_change"
    }
}
