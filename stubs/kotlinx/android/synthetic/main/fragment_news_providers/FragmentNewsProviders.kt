// Stand-in for the kotlin-android-extensions synthetic accessors of layout fragment_news_providers (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.fragment_news_providers.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.fragment_news_providers

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.welrovan.android.homepagenews.R

/**
 * Looks up each news providers view by id on every read, with no cache; each Fragment getter
 * throws through requireView when the fragment has no view, whereas kotlin-android-extensions gave
 * null.
 */
val Activity.groupRetry: Group get() = findViewById(R.id.groupRetry)
val Fragment.groupRetry: Group get() = requireView().findViewById(R.id.groupRetry)
val Activity.ivWentWrong: AppCompatImageView get() = findViewById(R.id.ivWentWrong)
val Fragment.ivWentWrong: AppCompatImageView get() = requireView().findViewById(R.id.ivWentWrong)
val Activity.provider_list: RecyclerView get() = findViewById(R.id.provider_list)
val Fragment.provider_list: RecyclerView get() = requireView().findViewById(R.id.provider_list)
val Activity.shimmerLayout: ShimmerFrameLayout get() = findViewById(R.id.shimmerLayout)
val Fragment.shimmerLayout: ShimmerFrameLayout get() = requireView().findViewById(R.id.shimmerLayout)
val Activity.swipe_to_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_to_refresh)
val Fragment.swipe_to_refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_to_refresh)
val Activity.tvPullToReload: AppCompatTextView get() = findViewById(R.id.tvPullToReload)
val Fragment.tvPullToReload: AppCompatTextView get() = requireView().findViewById(R.id.tvPullToReload)
val Activity.tvWentWrong: AppCompatTextView get() = findViewById(R.id.tvWentWrong)
val Fragment.tvWentWrong: AppCompatTextView get() = requireView().findViewById(R.id.tvWentWrong)
