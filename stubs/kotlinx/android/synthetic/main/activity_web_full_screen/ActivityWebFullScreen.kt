// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_web_full_screen (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.activity_web_full_screen.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.activity_web_full_screen

import android.app.Activity
import androidx.fragment.app.Fragment
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.homepagenews.R

/**
 * Every read repeats findViewById, unlike the plugin, whose generated accessors cache views per
 * Activity or Fragment.
 */
val Activity.ad_container: FrameLayout get() = findViewById(R.id.ad_container)
/**
 * With no fragment view, requireView() throws IllegalStateException; the plugin's Fragment
 * accessor returns null in that case.
 */
val Fragment.ad_container: FrameLayout get() = requireView().findViewById(R.id.ad_container)
val Activity.custom_web_view_full_screen: WebView get() = findViewById(R.id.custom_web_view_full_screen)
val Fragment.custom_web_view_full_screen: WebView get() = requireView().findViewById(R.id.custom_web_view_full_screen)
val Activity.iv_arrow: AppCompatImageView get() = findViewById(R.id.iv_arrow)
val Fragment.iv_arrow: AppCompatImageView get() = requireView().findViewById(R.id.iv_arrow)
val Activity.iv_cross: ImageView get() = findViewById(R.id.iv_cross)
val Fragment.iv_cross: ImageView get() = requireView().findViewById(R.id.iv_cross)
val Activity.iv_related_articles: AppCompatImageView get() = findViewById(R.id.iv_related_articles)
val Fragment.iv_related_articles: AppCompatImageView get() = requireView().findViewById(R.id.iv_related_articles)
val Activity.iv_share: ImageView get() = findViewById(R.id.iv_share)
val Fragment.iv_share: ImageView get() = requireView().findViewById(R.id.iv_share)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Fragment.progress_bar: ProgressBar get() = requireView().findViewById(R.id.progress_bar)
val Activity.relatedArticlesShadow: View get() = findViewById(R.id.relatedArticlesShadow)
val Fragment.relatedArticlesShadow: View get() = requireView().findViewById(R.id.relatedArticlesShadow)
val Activity.rlRelatedArticles: RelativeLayout get() = findViewById(R.id.rlRelatedArticles)
val Fragment.rlRelatedArticles: RelativeLayout get() = requireView().findViewById(R.id.rlRelatedArticles)
val Activity.rvRelatedArticles: RecyclerView get() = findViewById(R.id.rvRelatedArticles)
val Fragment.rvRelatedArticles: RecyclerView get() = requireView().findViewById(R.id.rvRelatedArticles)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Activity.tv_related_articles: AppCompatTextView get() = findViewById(R.id.tv_related_articles)
val Fragment.tv_related_articles: AppCompatTextView get() = requireView().findViewById(R.id.tv_related_articles)
val Activity.tv_subtitle: TextView get() = findViewById(R.id.tv_subtitle)
val Fragment.tv_subtitle: TextView get() = requireView().findViewById(R.id.tv_subtitle)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
