package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welrovan.android.homepagenews.ui.home.HamburgerActivity

/** A screen opened from the hamburger menu changed something: the menu passes its result on when it closes. */
class ArticleChangeHandler(private val activity: HamburgerActivity, val index: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_CANCELED) activity.resultCode = result.resultCode
    }
}
