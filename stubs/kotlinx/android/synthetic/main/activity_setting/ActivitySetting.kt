// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_setting (the compiler plugin is gone):
// `import kotlinx.android.synthetic.main.activity_setting.*` keeps compiling unchanged.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.welrovan.android.homepagenews.R

val Activity.divider: View get() = findViewById(R.id.divider)
/**
 * requireView() throws when the fragment has no view, whereas the plugin's accessor gives null.
 */
val Fragment.divider: View get() = requireView().findViewById(R.id.divider)
val Activity.title: AppCompatTextView get() = findViewById(R.id.title)
val Fragment.title: AppCompatTextView get() = requireView().findViewById(R.id.title)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Activity.tv_celsius: AppCompatTextView get() = findViewById(R.id.tv_celsius)
val Fragment.tv_celsius: AppCompatTextView get() = requireView().findViewById(R.id.tv_celsius)
val Activity.tv_fahrenheit: AppCompatTextView get() = findViewById(R.id.tv_fahrenheit)
val Fragment.tv_fahrenheit: AppCompatTextView get() = requireView().findViewById(R.id.tv_fahrenheit)
val Activity.tv_text_scaling: AppCompatTextView get() = findViewById(R.id.tv_text_scaling)
val Fragment.tv_text_scaling: AppCompatTextView get() = requireView().findViewById(R.id.tv_text_scaling)
