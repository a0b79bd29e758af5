package dl

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object DialogUtils {
    /** Shows [dialog] unless one under [tag] is already showing or the state is saved. */
    fun showDialog(dialog: DialogFragment, manager: FragmentManager, tag: String) {
        if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) return
        dialog.show(manager, tag)
    }
}
