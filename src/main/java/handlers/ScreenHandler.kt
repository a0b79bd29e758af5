package handlers

import androidx.lifecycle.Observer
import com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity
import di.AppWallpapers
import model.Screen

/** Shows each screen the view model asks for in the wallpaper activity; it is also the app's navigation listener. */
class ScreenHandler(private val activity: WallpapersActivity) : Observer<Screen> {

    init {
        AppWallpapers.navigationListener = this
    }

    override fun onChanged(value: Screen) {
        activity.launchScreen(value)
    }
}
