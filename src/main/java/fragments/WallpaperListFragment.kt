/*
 * Shows the selected category's wallpapers in a three-column grid, titled with the category name.
 * It renders the view model's wallpaper state through the shared renderState and opens a
 * wallpaper's detail on tap. It starts no load itself but only observes, and its retry calls
 * loadWallpapers.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import base.NewsCategoryDialog
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import listeners.ErrorListener
import viewmodel.LoadState
import wallpaperbinding.FragmentListBinding

/** The wallpapers of the chosen category; a wallpaper opens its detail. */
class WallpaperListFragment : NewsCategoryDialog(), ErrorListener {

    private lateinit var binding: FragmentListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = viewModel.selectedCategory
        // Tiles take the picture name as title and the thumb link as image, and a tap passes the
        // whole item to openWallpaper.
        val adapter = WallpaperGridAdapter<WpRawCategory>(this, { it.pictureName }, { it.imageThumb }) { viewModel.openWallpaper(it) }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.recyclerView.adapter = adapter
        binding.errorScreen.errorListener = this
        viewModel.wallpapers.observe(viewLifecycleOwner) { state: LoadState<List<WpRawCategory>> ->
            renderState(state, binding.progress, binding.recyclerView, binding.errorScreen) { adapter.setItems(it) }
        }
    }

    override fun onErrorNavigation() {
        // Retry asks the view model to load the wallpapers again.
        viewModel.loadWallpapers()
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
