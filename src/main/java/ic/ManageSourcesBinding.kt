/*
 * View binding for the manage-sources screen. It inflates activity_manage_sources and looks up
 * each child once by id. The error and empty-list areas are wrapped in small holder classes, and
 * the retry button is searched from the screen root rather than from inside the empty-list view.
 */
package ic

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.android.launcher3.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout

/**
 * Holds only the error area's root; nothing inside it is looked up.
 */
class LayoutRootBinding(val root: View)

class EmptyListLayoutBinding(val root: View, val retryButton: TextView)

/** View binding of activity_manage_sources. */
class ManageSourcesBinding private constructor(
    val root: ConstraintLayout,
    val btnBack: View,
    val btnManageSources: TextView,
    val sourceTabs: TabLayout,
    val sourceViewpager: ViewPager2,
    val shimmerLayout: ShimmerFrameLayout,
    val errorLayout: LayoutRootBinding,
    val emptyListLayout: EmptyListLayoutBinding
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ManageSourcesBinding {
            // The null parent with attachToRoot false returns the root unattached for the caller
            // to place. The cast needs the layout's root element to be a ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_manage_sources, null, false) as ConstraintLayout
            return ManageSourcesBinding(
                root,
                root.findViewById(R.id.btnBack),
                root.findViewById(R.id.btnManageSources),
                root.findViewById(R.id.sourceTabs),
                root.findViewById(R.id.sourceViewpager),
                root.findViewById(R.id.shimmerLayout),
                LayoutRootBinding(root.findViewById(R.id.errorLayout)),
                EmptyListLayoutBinding(root.findViewById(R.id.emptyListLayout), root.findViewById(R.id.retryButton))
            )
        }
    }
}
