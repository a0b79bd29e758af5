package ch.android.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

/** Tells whether this app is the home app the system starts by default. */
abstract class DefaultHomeCompat {

    abstract fun isDefaultHome(): Boolean

    /** Asks the package manager which activity answers the HOME intent without a chooser. */
    class ContextHomeCompat(private val context: WeakReference<Context>) : DefaultHomeCompat() {
        override fun isDefaultHome(): Boolean {
            val ctx = context.get() ?: return false
            val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            val info = ctx.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
            return info?.activityInfo?.packageName == ctx.packageName
        }
    }
}
