package handlers

import android.widget.Toast
import androidx.lifecycle.Observer
import com.android.launcher3.R
import com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity
import di.AppWallpapers
import model.Screen
import viewmodel.WallpaperEvent

/** Tells the user how applying a wallpaper went; once applied, the browser goes back to its home screen. */
class EventHandler(private val activity: WallpapersActivity) : Observer<WallpaperEvent> {

    override fun onChanged(value: WallpaperEvent) {
        when (value) {
            WallpaperEvent.APPLIED -> {
                Toast.makeText(activity, R.string.wp_wallpaper_applied, Toast.LENGTH_SHORT).show()
                AppWallpapers.navigationListener?.onChanged(Screen.HOME)
            }
            WallpaperEvent.APPLY_FAILED ->
                Toast.makeText(activity, R.string.wp_wallpaper_apply_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
