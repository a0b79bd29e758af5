/*
 * Hand-written bindings for the two publisher screens. Each inflate call inflates its layout
 * without a parent, finds every view by id on the root once and hands them to a private
 * constructor. The nested search and loading holders just wrap views found from that same root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.facebook.shimmer.ShimmerFrameLayout

/** View binding of activity_publisher_onboarding. */
class ActivityPublisherOnboardingBinding private constructor(val root: View, val btnSkip: View, val btnNext: View) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPublisherOnboardingBinding {
            val root = inflater.inflate(R.layout.activity_publisher_onboarding, null, false)
            // No parent is passed, so the caller must place root itself, for instance through
            // setContentView.
            return ActivityPublisherOnboardingBinding(root, root.findViewById(R.id.btnSkip), root.findViewById(R.id.btnNext))
        }
    }
}

/**
 * Plain holders with no inflate of their own; they only wrap views already found.
 */
class SearchLayoutBinding(val root: View, val editSearch: EditText)

class LoadingScreenBinding(val root: View)

/** View binding of activity_publishers_selection. */
class ArticleChangeHandler private constructor(
    val root: View,
    val btnBack: View,
    val btnDone: View,
    val rvPublishersList: RecyclerView,
    val searchLayout: SearchLayoutBinding,
    val loadingScreen: LoadingScreenBinding,
    val shimmerLayout: ShimmerFrameLayout,
    val emptyListLayout: View,
    val emptyLayoutText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ArticleChangeHandler {
            val root = inflater.inflate(R.layout.activity_publishers_selection, null, false)
            // editSearch is looked up from the root, not from searchLayout, so the first view with
            // that id anywhere in the screen is taken.
            return ArticleChangeHandler(
                root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.btnDone),
                root.findViewById(R.id.rvPublishersList),
                SearchLayoutBinding(root.findViewById(R.id.searchLayout), root.findViewById(R.id.editSearch)),
                LoadingScreenBinding(root.findViewById(R.id.loadingScreen)),
                root.findViewById(R.id.shimmerLayout),
                root.findViewById(R.id.emptyListLayout),
                root.findViewById(R.id.emptyLayoutText)
            )
        }
    }
}
