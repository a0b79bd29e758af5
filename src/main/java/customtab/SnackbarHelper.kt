package customtab

import android.app.Activity
import java.lang.ref.WeakReference

/** The search screen's custom-tab helper; it holds its activity weakly. */
class SnackbarHelper(activity: Activity) {
    private val activityRef = WeakReference(activity)
}
