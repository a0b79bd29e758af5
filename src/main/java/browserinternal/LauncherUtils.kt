/*
 * Small launcher helpers: the default-home check, the subscription page intent, intent resolution
 * and dp conversion.
 */
package browserinternal

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.android.launcher.DefaultHomeCompat
import util.ViewUtils
import java.lang.ref.WeakReference

object LauncherUtils {

    /**
     * Wraps the context in a WeakReference for the compat check.
     */
    @JvmStatic
    fun isDefaultLauncher(context: Context): Boolean =
        DefaultHomeCompat.ContextHomeCompat(WeakReference(context)).isDefaultHome()

    /** The store's subscription page of this app; [source] names the screen that opened it. */
    @JvmStatic
    fun createPremiumIntent(context: Context, source: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName))
            .putExtra("source", source)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * False when no installed activity can handle the intent, so callers can check before starting
     * it.
     */
    @JvmStatic
    fun isIntentResolvable(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null

    @JvmStatic
    fun dpToPx(dp: Int): Int = ViewUtils.dpToPx(dp)
}
