// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_text_scaling (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.activity_text_scaling.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.activity_text_scaling

import android.app.Activity
import androidx.fragment.app.Fragment
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.suke.widget.SwitchButton
import com.welrovan.android.homepagenews.R

/**
 * Looked up on every read; the plugin's accessors cache each found view per Activity or Fragment.
 */
val Activity.btn_done: AppCompatTextView get() = findViewById(R.id.btn_done)
/**
 * Throws IllegalStateException through requireView() when no view exists, where the plugin's
 * accessor returns null.
 */
val Fragment.btn_done: AppCompatTextView get() = requireView().findViewById(R.id.btn_done)
val Activity.clText: ConstraintLayout get() = findViewById(R.id.clText)
val Fragment.clText: ConstraintLayout get() = requireView().findViewById(R.id.clText)
val Activity.rangeSlider: Slider get() = findViewById(R.id.rangeSlider)
val Fragment.rangeSlider: Slider get() = requireView().findViewById(R.id.rangeSlider)
val Activity.separator: View get() = findViewById(R.id.separator)
val Fragment.separator: View get() = requireView().findViewById(R.id.separator)
val Activity.switchWidget: SwitchButton get() = findViewById(R.id.switchWidget)
val Fragment.switchWidget: SwitchButton get() = requireView().findViewById(R.id.switchWidget)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Activity.tvEnd: AppCompatTextView get() = findViewById(R.id.tvEnd)
val Fragment.tvEnd: AppCompatTextView get() = requireView().findViewById(R.id.tvEnd)
val Activity.tvStart: AppCompatTextView get() = findViewById(R.id.tvStart)
val Fragment.tvStart: AppCompatTextView get() = requireView().findViewById(R.id.tvStart)
val Activity.tvText: AppCompatTextView get() = findViewById(R.id.tvText)
val Fragment.tvText: AppCompatTextView get() = requireView().findViewById(R.id.tvText)
val Activity.tvTickEnd: View get() = findViewById(R.id.tvTickEnd)
val Fragment.tvTickEnd: View get() = requireView().findViewById(R.id.tvTickEnd)
val Activity.tvTickMid: View get() = findViewById(R.id.tvTickMid)
val Fragment.tvTickMid: View get() = requireView().findViewById(R.id.tvTickMid)
val Activity.tvTickStart: View get() = findViewById(R.id.tvTickStart)
val Fragment.tvTickStart: View get() = requireView().findViewById(R.id.tvTickStart)
