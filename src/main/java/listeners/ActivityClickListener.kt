/*
 * One listener class serves several buttons of the onboarding and publisher-selection screens, and
 * the action code given at construction picks the branch run on click. Next opens publisher
 * selection with an event source extra and closes onboarding; skip only closes it. Search focuses
 * the search field and requests the soft keyboard, and back defers to the activity's back
 * handling.
 */
package listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.android.launcher3.R
import com.welrovan.android.homepagenews.ui.publishers.selection.PublishersSelectionActivity
import kotlinx.coroutines.launch

/** Click listener of the publisher screens; [action] says which of their buttons it serves. */
class ActivityClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ONBOARDING_NEXT -> {
                activity.startActivity(
                    Intent(activity, PublishersSelectionActivity::class.java).putExtra("eventsrc", "MinusOne_Onboarding")
                )
                activity.finish()
            }
            ONBOARDING_SKIP -> activity.finish()
            SELECTION_SEARCH -> {
                // Returns early when the current layout has no search field.
                val edit = activity.findViewById<EditText>(R.id.editSearch) ?: return
                edit.requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
            }
            SELECTION_DONE -> {
                // Precondition: SELECTION_DONE works only on PublishersSelectionActivity, and the
                // cast throws ClassCastException elsewhere.
                val selection = activity as PublishersSelectionActivity
                val viewModel = selection.publishersSelectionViewModel
                // Runs in the view model's scope. Result and finish wait for saveSelection and are
                // skipped if it throws.
                viewModel.viewModelScope.launch {
                    viewModel.saveSelection()
                    selection.setResult(Activity.RESULT_OK)
                    selection.finish()
                }
            }
            SELECTION_BACK -> activity.onBackPressed()
        }
    }

    companion object {
        const val ONBOARDING_NEXT = 15
        const val ONBOARDING_SKIP = 18
        const val SELECTION_SEARCH = 20
        const val SELECTION_DONE = 21
        const val SELECTION_BACK = 24
    }
}

typealias ActivityLongClickListener = ActivityClickListener
