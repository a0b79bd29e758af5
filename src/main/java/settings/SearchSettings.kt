package settings

import android.content.Context
import android.content.res.Configuration

/** How the search screens look: dark when the system is in night mode. */
class SearchSettings private constructor(private val context: Context) {

    val isDarkTheme: Boolean
        get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    companion object INSTANCE {
        fun getInstance(context: Context) = SearchSettings(context.applicationContext)
    }
}
