package base

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.welrovan.android.wallpapers.data.WallpaperException
import di.AppWallpapers
import kotlinx.coroutines.launch
import viewmodel.WallpapersViewModel

/** Base of the wallpaper screens: they share the activity's view model. */
abstract class NewsCategoryDialog : Fragment() {

    val viewModel: WallpapersViewModel by lazy {
        val factory = AppWallpapers.get(requireContext(), true)!!.viewModelFactory()
        ViewModelProvider(requireActivity(), factory).get(WallpapersViewModel::class.java)
    }

    /**
     * Loads [url] into [view] while this screen's view lives. A recycled view that has since been
     * given another url keeps that one.
     */
    fun loadImage(view: ImageView, url: String, thumbnail: Boolean, onLoaded: () -> Unit = {}, onError: () -> Unit = {}) {
        view.tag = url
        view.setImageDrawable(null)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val bitmap = viewModel.loadImage(url, thumbnail)
                if (view.tag == url) {
                    view.setImageBitmap(bitmap)
                    onLoaded()
                }
            } catch (e: WallpaperException) {
                if (view.tag == url) onError()
            }
        }
    }
}
