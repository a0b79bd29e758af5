/*
 * Lists wallpaper categories in a two-column grid. It observes the view model's category state and
 * feeds each state through renderState. renderState switches between progress, content and the
 * error screen. Tapping a tile opens that category by name. The list fragment uses the same
 * renderState.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import base.NewsCategoryDialog
import com.welrovan.android.wallpapers.data.models.WpCategory
import listeners.ErrorListener
import model.ErrorType
import util.ViewUtils
import viewmodel.LoadState
import wallpaperbinding.FragmentHomeBinding

/** The wallpaper categories; a category opens its list. */
class WallpaperHomeFragment : NewsCategoryDialog(), ErrorListener {

    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = WallpaperGridAdapter<WpCategory>(this, { it.name }, { it.thumb }) { viewModel.openCategory(it.name) }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.recyclerView.adapter = adapter
        binding.errorScreen.errorListener = this
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.categories.observe(viewLifecycleOwner) { state ->
            renderState(state, binding.progress, binding.recyclerView, binding.errorScreen) { adapter.setItems(it) }
        }
        // The load is requested after observing starts, so its first state is rendered. Only the
        // retry passes force = true.
        viewModel.loadCategories()
    }

    override fun onErrorNavigation() {
        viewModel.loadCategories(force = true)
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}

/** Shows the progress, the content or the error screen for [state]. */
internal fun <T> renderState(
    state: LoadState<T>,
    progress: View,
    content: View,
    errorScreen: com.welrovan.android.wallpapers.presentation.views.ErrorScreenView,
    show: (T) -> Unit
) {
    when (state) {
        is LoadState.Loading -> {
            // Loading leaves the content as it was, so a reload shows progress over the earlier
            // tiles.
            ViewUtils.show(progress)
            errorScreen.showError(ErrorType.NONE)
        }
        is LoadState.Loaded -> {
            ViewUtils.hide(progress)
            errorScreen.showError(ErrorType.NONE)
            // The items are set before the content is shown, so the grid appears already filled.
            show(state.data)
            ViewUtils.show(content)
        }
        is LoadState.Failed -> {
            ViewUtils.hide(progress)
            // A failure hides the content, so tiles from an earlier load do not stay visible
            // behind the error.
            ViewUtils.hide(content)
            errorScreen.showError(state.error)
        }
    }
}
