// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_welcome_splash_screen (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.activity_welcome_splash_screen.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.activity_welcome_splash_screen

import android.app.Activity
import androidx.fragment.app.Fragment
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welrovan.android.homepagenews.R

/**
 * Looks up each welcome splash screen view by id on every read, with no view cache, unlike the
 * kotlin-android-extensions plugin, which cached the views it found.
 */
val Activity.bar: ProgressBar get() = findViewById(R.id.bar)
/**
 * requireView throws when the fragment has no view, whereas the plugin's accessor gave null.
 */
val Fragment.bar: ProgressBar get() = requireView().findViewById(R.id.bar)
val Activity.clOptions: ConstraintLayout get() = findViewById(R.id.clOptions)
val Fragment.clOptions: ConstraintLayout get() = requireView().findViewById(R.id.clOptions)
val Activity.clVideo: ConstraintLayout get() = findViewById(R.id.clVideo)
val Fragment.clVideo: ConstraintLayout get() = requireView().findViewById(R.id.clVideo)
val Activity.heading_text: AppCompatTextView get() = findViewById(R.id.heading_text)
val Fragment.heading_text: AppCompatTextView get() = requireView().findViewById(R.id.heading_text)
val Activity.iv_close_splash_screen: AppCompatImageView get() = findViewById(R.id.iv_close_splash_screen)
val Fragment.iv_close_splash_screen: AppCompatImageView get() = requireView().findViewById(R.id.iv_close_splash_screen)
val Activity.msg_text: AppCompatTextView get() = findViewById(R.id.msg_text)
val Fragment.msg_text: AppCompatTextView get() = requireView().findViewById(R.id.msg_text)
val Activity.nextBtn: AppCompatButton get() = findViewById(R.id.nextBtn)
val Fragment.nextBtn: AppCompatButton get() = requireView().findViewById(R.id.nextBtn)
val Activity.privacy_terms_text: AppCompatTextView get() = findViewById(R.id.privacy_terms_text)
val Fragment.privacy_terms_text: AppCompatTextView get() = requireView().findViewById(R.id.privacy_terms_text)
val Activity.video: VideoView get() = findViewById(R.id.video)
val Fragment.video: VideoView get() = requireView().findViewById(R.id.video)
val Activity.videoPreview: AppCompatImageView get() = findViewById(R.id.videoPreview)
val Fragment.videoPreview: AppCompatImageView get() = requireView().findViewById(R.id.videoPreview)
