/*
 * Keeps the wallpaper browser's state: the category and wallpaper lists as LoadState values, the
 * chosen category and wallpaper, and outgoing navigation requests and apply outcomes. The open
 * calls set the selection first, then load, log and navigate. Work runs in viewModelScope, and
 * only a WallpaperException becomes a Failed state or an APPLY_FAILED event.
 */
package viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovan.android.analytics.CustomAnalyticsSdk
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.wallpapers.data.WallpaperException
import com.welrovan.android.wallpapers.data.WallpaperRepository
import com.welrovan.android.wallpapers.data.models.WpCategory
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import kotlinx.coroutines.launch
import model.ErrorType
import model.Screen
import util.OneShotLiveData

/**
 * State of the wallpaper browser, shared by its activity and fragments: the categories, the
 * wallpapers of the chosen category and the chosen wallpaper. Navigation goes out through
 * [screenLiveData], outcomes through [eventLiveData].
 */
class WallpapersViewModel(private val repository: WallpaperRepository) : ViewModel() {

    private val _screen = OneShotLiveData<Screen>()
    val screenLiveData: LiveData<Screen> = _screen

    private val _event = OneShotLiveData<WallpaperEvent>()
    val eventLiveData: LiveData<WallpaperEvent> = _event

    /**
     * Null until the first loadCategories call.
     */
    private val _categories = MutableLiveData<LoadState<List<WpCategory>>>()
    val categories: LiveData<LoadState<List<WpCategory>>> = _categories

    private val _wallpapers = MutableLiveData<LoadState<List<WpRawCategory>>>()
    val wallpapers: LiveData<LoadState<List<WpRawCategory>>> = _wallpapers

    /**
     * Set only by openCategory. loadWallpapers reads it both before and after its request.
     */
    var selectedCategory: String? = null
        private set

    var selectedWallpaper: WpRawCategory? = null
        private set

    /** Loads the categories unless they are loaded or loading. */
    fun loadCategories(force: Boolean = false) {
        val state = _categories.value
        // A null or Failed state loads. Loading or Loaded returns unless force is set, so force
        // reloads even a loaded list or restarts one in flight.
        if (!force && (state is LoadState.Loaded || state is LoadState.Loading)) return
        _categories.value = LoadState.Loading
        viewModelScope.launch {
            // Other exceptions are not turned into Failed and propagate out of the coroutine.
            _categories.value = try {
                LoadState.Loaded(repository.getCategories())
            } catch (e: WallpaperException) {
                LoadState.Failed(e.type)
            }
        }
    }

    fun openCategory(category: String) {
        // Set before loadWallpapers, which reads it; the list then loads while navigation to LIST
        // happens.
        selectedCategory = category
        loadWallpapers()
        logEvent("_category_clicked")
        navigate(Screen.LIST)
    }

    fun loadWallpapers() {
        // Without a chosen category nothing loads.
        val category = selectedCategory ?: return
        _wallpapers.value = LoadState.Loading
        viewModelScope.launch {
            val result = try {
                LoadState.Loaded(repository.getWallpapers(category))
            } catch (e: WallpaperException) {
                LoadState.Failed(e.type)
            }
            // A result for a category the user has left is dropped.
            if (category == selectedCategory) _wallpapers.value = result
        }
    }

    fun openWallpaper(wallpaper: WpRawCategory) {
        selectedWallpaper = wallpaper
        logEvent("_image_clicked")
        navigate(Screen.DETAIL)
    }

    /** Sets the chosen wallpaper on [which] screens (WallpaperManager.FLAG_SYSTEM and/or FLAG_LOCK). */
    fun applyWallpaper(which: Int) {
        // Without a selection nothing is logged or applied.
        val wallpaper = selectedWallpaper ?: return
        logEvent("_image_apply_clicked")
        viewModelScope.launch {
            val event = try {
                repository.setWallpaper(wallpaper.imageLink, which)
                // Reached only after setWallpaper returns without a WallpaperException.
                WallpaperEvent.APPLIED
            } catch (e: WallpaperException) {
                WallpaperEvent.APPLY_FAILED
            }
            _event.setValue(event)
        }
    }

    /** The image at [url]; throws [WallpaperException] with [ErrorType.IMAGE_LOAD] when it cannot be loaded. */
    suspend fun loadImage(url: String, thumbnail: Boolean): Bitmap =
        if (thumbnail) repository.getThumbnail(url) else repository.getImage(url)

    fun navigate(screen: Screen) {
        _screen.setValue(screen)
    }

    fun logEvent(name: String) {
        // Event names get the "wallpaper" prefix: "_image_clicked" is sent as
        // "wallpaper_image_clicked" under the screen "wallpapers".
        CustomAnalyticsSdk.push(CustomAnalyticsEvent(EVENT_PREFIX + name, SCREEN))
    }

    companion object {
        private const val EVENT_PREFIX = "wallpaper"
        private const val SCREEN = "wallpapers"
    }
}
