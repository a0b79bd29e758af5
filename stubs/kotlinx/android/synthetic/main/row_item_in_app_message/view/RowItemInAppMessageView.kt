// Stand-in for the kotlin-android-extensions synthetic accessors of layout row_item_in_app_message (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.row_item_in_app_message.view.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.row_item_in_app_message.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.welrovan.android.homepagenews.utils.CustomFontTextView
import com.welrovan.android.homepagenews.utils.RoundedCornerImageView
import com.welrovan.android.homepagenews.R

val View.divider: View get() = findViewById(R.id.divider)
val View.iv_news_feed_thumbnail: RoundedCornerImageView get() = findViewById(R.id.iv_news_feed_thumbnail)
val View.iv_right_arrow: AppCompatImageView get() = findViewById(R.id.iv_right_arrow)
val View.tv_news_title: CustomFontTextView get() = findViewById(R.id.tv_news_title)
