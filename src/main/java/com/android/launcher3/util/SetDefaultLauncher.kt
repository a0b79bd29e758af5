/*
 * Sends the user to the system home-app chooser. launchHomeOrClearDefaultsDialog shows a hint
 * toast, clears notifications and the persistent_notification_posted flag, disables the activity's
 * own component, and starts a HOME intent. After DELAY milliseconds it enables the component
 * again. It then drops the activity, as clear also does, and a call with no activity does nothing.
 */
package com.android.launcher3.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.widget.Toast
import com.android.launcher3.R
import common.LauncherPrefs
import browserinternal.NotificationHelper
import storage.LauncherPrefsProvider

class SetDefaultLauncher(private var activity: Activity?) {
    companion object {
        private const val DELAY = 3000L
    }

    private fun showDefaultLauncherChooser() {
        val selector = Intent(Intent.ACTION_MAIN)
        selector.addCategory(Intent.CATEGORY_HOME)
        selector.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity!!.startActivity(selector)
    }

    private fun showToastWhenMultipleLaunchersPresent() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val mContext = activity!!
        val mPackageManager: PackageManager = mContext.packageManager
        val list = mPackageManager.queryIntentActivities(intent, 0)
        // The query counts every HOME activity, this one included. Three or more selects the
        // multiple-launchers text, and two or fewer selects the two-launchers text.
        val toast = if (list.size > 2) {
            Toast.makeText(mContext, mContext.getString(R.string.str_wait_msg_multiple_lauchers), Toast.LENGTH_LONG)
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.str_wait_msg_two_lauchers), Toast.LENGTH_LONG)
        }
        toast.show()
    }

    fun clear() {
        activity = null
    }

    fun launchHomeOrClearDefaultsDialog() {
        val mActivity = activity ?: return
        showToastWhenMultipleLaunchersPresent();
        val mPackageManager = mActivity.packageManager
        val mComponentName = ComponentName(mActivity.packageName, mActivity.javaClass.name)
        //clearing the notification
        NotificationHelper.notificationManager().cancelAll()
        (LauncherPrefsProvider.get(mActivity).prefs as LauncherPrefs).putBoolean("persistent_notification_posted", false)
        //disabling activity
        mPackageManager.setComponentEnabledSetting(mComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        mPackageManager.getComponentEnabledSetting(mComponentName)
        //showing default launcher chooser
        showDefaultLauncherChooser()
        // The Handler runs on the calling thread's looper. The task holds mPackageManager and
        // mComponentName, so it re-enables the component even after clear().
        Handler().postDelayed( {
            //re enabling activity
            mPackageManager.setComponentEnabledSetting(mComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            activity = null
        }, DELAY)
    }
}
