package di

import android.content.Context
import androidx.lifecycle.Observer
import com.welrovan.android.wallpapers.data.WallpaperRepository
import model.Screen
import viewmodel.WallpapersViewModel

/** Holds the wallpapers component for the process. */
object AppWallpapers {
    private var component: Module? = null

    /** The open wallpaper browser's navigation, set by its screen handler. */
    var navigationListener: Observer<Screen>? = null

    /**
     * The application's component; built on first use when [create] is set, otherwise null until
     * then. A component built for another application object is not handed out.
     */
    @JvmStatic
    @Synchronized
    fun get(context: Context, create: Boolean): WallpapersComponent? {
        val app = context.applicationContext
        if (component?.context != app) component = if (create) Module(app) else null
        return component
    }

    private class Module(val context: Context) : WallpapersComponent {
        private val repository by lazy { WallpaperRepository(context) }

        override fun wallpaperRepository() = repository

        override fun viewModelFactory() =
            ViewModelFactory(mapOf(WallpapersViewModel::class.java to { WallpapersViewModel(repository) }))
    }
}
