/*
 * Converts an AppInfo into an AppIconModel for search results. The icon comes from the shared
 * DrawableFactory, and the package name comes from the component name. The label is a custom title
 * from the item's ItemInfoProvider when there is one, and otherwise the app's own title.
 */
package ch.android.launcher.search

import android.content.Context
import ch.android.launcher.search.models.AppIconModel
import com.android.launcher3.AppInfo
import com.android.launcher3.graphics.DrawableFactory
import iteminfo.ItemInfoProvider

fun AppInfo.convertToAppIconModel(context: Context): AppIconModel {
    val iconFactory = DrawableFactory.INSTANCE.get(context.applicationContext)
    val icon = iconFactory.newIcon(context.applicationContext, this)
    val title = getTitle(context).toString()
    val packageName = this.componentName.packageName

    return AppIconModel(
        iconDrawable = icon,
        iconLabel = title,
        packageName = packageName
    )
}

/**
 * There are two fallbacks: a null provider or a null custom title both lead to AppInfo.title.
 */
private fun AppInfo.getTitle(context: Context): CharSequence {
    val activityContext = context.applicationContext
    val factory = ItemInfoProvider.forItem(activityContext, this)
    if (factory != null) {
        val suggestText = factory.getCustomTitle(this)
        if (suggestText != null) {
            return suggestText
        }
    }
    return title
}
