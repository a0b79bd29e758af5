/*
 * Inflates cell_delete_option through DataBindingUtil and checks the generated binding. It checks
 * the binding's implementation class, a CardView root, popupMainView directly under that root with
 * its layout id, and that the binding can be found again from the root view.
 */
package com.android.launcher3.databinding

import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CellDeleteOptionBindingTest {

    @Test
    fun dataBindingUtilInflatesTheBindingFromItsLayout() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<CellDeleteOptionBinding>(inflater, R.layout.cell_delete_option, null, false)

        assertTrue(binding is CellDeleteOptionBindingImpl)
        assertTrue(binding.root is CardView)
        // popupMainView must be a direct child of the CardView root.
        assertSame(binding.root, binding.popupMainView.parent)
        assertEquals(R.id.popupMainView, binding.popupMainView.id)
        // getBinding on the root must return the same binding instance, not a new one.
        assertSame(binding, DataBindingUtil.getBinding<CellDeleteOptionBinding>(binding.root))
    }
}
