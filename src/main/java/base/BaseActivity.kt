package base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.launcher3.R

/**
 * Base of the full-screen flows. A screen that returns a binding from [getBinding] gets its root as
 * the content view; others set their content themselves.
 */
open class BaseActivity : AppCompatActivity() {

    open fun getBinding(): ViewDataBinding? = null

    /** A screen that builds its binding here gets it inflated once in onCreate, kept as [boundBinding]. */
    open fun inflateBinding(): ViewDataBinding? = null

    var boundBinding: ViewDataBinding? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getBinding() ?: inflateBinding()?.also { boundBinding = it })?.let { setContentView(it.root) }
    }

    /** Lets the screen colour the system bars itself. */
    protected fun initWindow() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    companion object {
        /** Shows [fragment] in the screen's content container and puts it on the back stack under [tag]. */
        @JvmStatic
        fun launchFragment(activity: FragmentActivity, fragment: Fragment, tag: String) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.wallpaper_content, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }
}

/** The binding a screen built in [BaseActivity.inflateBinding]; read only after onCreate. */
val BaseActivity.binding: ViewDataBinding get() = boundBinding!!
