package com.welrovan.android

import android.app.Activity
import android.os.Bundle
import com.android.launcher3.util.SetDefaultLauncher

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
                "setDefaultLauncher" -> SetDefaultLauncher(this).launchHomeOrClearDefaultsDialog()
            }
            finish()
        } else {
            finish()
        }
    }
}
