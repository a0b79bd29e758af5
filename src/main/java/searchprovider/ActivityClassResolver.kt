package searchprovider

import android.content.Context
import android.content.Intent
import ch.android.launcher.search.NewSearchActivity

/** Finds the activity that serves the app's search screen. */
object ActivityClassResolver {
    /** The search screen's class as the package manager resolves it; the caller's own class when none is registered. */
    @JvmStatic
    fun resolve(context: Context): Class<*> {
        val component = Intent(context, NewSearchActivity::class.java).resolveActivity(context.packageManager)
            ?: return context.javaClass
        return Class.forName(component.className)
    }
}
