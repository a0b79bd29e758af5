// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_news_provider_selection (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.activity_news_provider_selection.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.activity_news_provider_selection

import android.app.Activity
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welrovan.android.homepagenews.R

/**
 * Each read calls findViewById again, while the accessors the plugin generates keep found views in
 * a per-Activity or per-Fragment cache.
 */
val Activity.btn_done: AppCompatTextView get() = findViewById(R.id.btn_done)
/**
 * requireView() throws IllegalStateException when the fragment has no view; the plugin's Fragment
 * accessors return null then.
 */
val Fragment.btn_done: AppCompatTextView get() = requireView().findViewById(R.id.btn_done)
val Activity.card_view: CardView get() = findViewById(R.id.card_view)
val Fragment.card_view: CardView get() = requireView().findViewById(R.id.card_view)
val Activity.divider2: View get() = findViewById(R.id.divider2)
val Fragment.divider2: View get() = requireView().findViewById(R.id.divider2)
val Activity.etSearch: EditText get() = findViewById(R.id.etSearch)
val Fragment.etSearch: EditText get() = requireView().findViewById(R.id.etSearch)
val Activity.framePager: FrameLayout get() = findViewById(R.id.framePager)
val Fragment.framePager: FrameLayout get() = requireView().findViewById(R.id.framePager)
val Activity.frameSearchContent: FrameLayout get() = findViewById(R.id.frameSearchContent)
val Fragment.frameSearchContent: FrameLayout get() = requireView().findViewById(R.id.frameSearchContent)
val Activity.groupPager: Group get() = findViewById(R.id.groupPager)
val Fragment.groupPager: Group get() = requireView().findViewById(R.id.groupPager)
val Activity.iv_no_sources: AppCompatImageView get() = findViewById(R.id.iv_no_sources)
val Fragment.iv_no_sources: AppCompatImageView get() = requireView().findViewById(R.id.iv_no_sources)
val Activity.no_sources_found: ConstraintLayout get() = findViewById(R.id.no_sources_found)
val Fragment.no_sources_found: ConstraintLayout get() = requireView().findViewById(R.id.no_sources_found)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Fragment.progress_bar: ProgressBar get() = requireView().findViewById(R.id.progress_bar)
val Activity.search_list: RecyclerView get() = findViewById(R.id.search_list)
val Fragment.search_list: RecyclerView get() = requireView().findViewById(R.id.search_list)
val Activity.searchView: ConstraintLayout get() = findViewById(R.id.searchView)
val Fragment.searchView: ConstraintLayout get() = requireView().findViewById(R.id.searchView)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Fragment.tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Activity.tvFooter: AppCompatTextView get() = findViewById(R.id.tvFooter)
val Fragment.tvFooter: AppCompatTextView get() = requireView().findViewById(R.id.tvFooter)
val Activity.tvGoBack: AppCompatTextView get() = findViewById(R.id.tvGoBack)
val Fragment.tvGoBack: AppCompatTextView get() = requireView().findViewById(R.id.tvGoBack)
val Activity.tvNoSourcesFound: AppCompatTextView get() = findViewById(R.id.tvNoSourcesFound)
val Fragment.tvNoSourcesFound: AppCompatTextView get() = requireView().findViewById(R.id.tvNoSourcesFound)
val Activity.viewpager: ViewPager get() = findViewById(R.id.viewpager)
val Fragment.viewpager: ViewPager get() = requireView().findViewById(R.id.viewpager)
