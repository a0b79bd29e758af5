package com.welrovan.android

import android.app.Activity
import android.os.Bundle
import browserinternal.LauncherUtils

/**
 * Activity without UI that performs the action passed in its intent and finishes.
 */
class BlankActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity always finishes, whether or not an action is given. Unknown actions are
        // ignored.
        if (intent != null && intent.hasExtra("action")) {
            when (intent.getStringExtra("action")) {
                "setDefaultLauncher" -> LauncherUtils.setDefaultLauncher(this)
            }
            finish()
        } else {
            finish()
        }
    }
}
