package di

import com.welrovan.android.wallpapers.data.WallpaperRepository

/** What the wallpaper screens take from the app: their view models and the wallpaper repository. */
interface WallpapersComponent {
    fun viewModelFactory(): ViewModelFactory

    fun wallpaperRepository(): WallpaperRepository
}
