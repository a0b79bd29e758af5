/*
 * Shows the dialog on a plain FragmentActivity, passing its input as a serialized bundle argument
 * and giving it a listener that records each callback by name. It then checks the title and what
 * happens after the yes button is tapped. The main looper is paused under Robolectric, so the test
 * advances it by hand: once to build the view, and by 500 ms after the click so the delayed answer
 * can reach the listener.
 */
package com.android.launcher3.popup

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.launcher3.R
import com.android.launcher3.util.StandaloneAppListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StandaloneAppDialogTest {
    @Test
    fun yesReachesTheListenerAfterTheDelayAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val dialog = StandaloneAppDialog().apply {
            arguments = Bundle().apply {
                putSerializable("bundle_standalone_app_dialog", StandaloneAppDialogInputData("Home or app?", "Home", "App"))
            }
            standaloneAppListener = object : StandaloneAppListener {
                override fun onDialogDismiss() { answers += "dismiss" }
                override fun onYesBtnClick() { answers += "yes" }
                override fun onNoBtnClick() { answers += "no" }
            }
        }
        dialog.show(activity.supportFragmentManager, "standalone")
        // The show transaction runs only when the looper is idled, and before that requireView
        // would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        assertEquals("Home or app?", root.findViewById<TextView>(R.id.title).text.toString())

        root.findViewById<TextView>(R.id.yes_btn).performClick()
        // The list is still empty right after the click, because the answer is not delivered
        // synchronously.
        assertEquals(emptyList<String>(), answers)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("yes"), answers)
        assertFalse(dialog.isAdded)
    }
}
