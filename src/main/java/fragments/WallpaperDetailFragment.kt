/*
 * Shows the view model's selected wallpaper at full size, with a credit line, and lets the user
 * apply it. loadWallpaper shows progress and hides the apply button until the image arrives. If
 * the image fails to load, the error screen appears, and its retry reruns the load. The apply
 * sheet maps each choice to WallpaperManager flags and passes them to the view model.
 */
package fragments

import android.app.WallpaperManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.NewsCategoryDialog
import com.android.launcher3.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.ErrorListener
import model.ErrorType
import util.ViewUtils
import wallpaperbinding.BottomSheetWallpaperApplyBinding
import wallpaperbinding.FragmentDetailBinding

/** The chosen wallpaper at full size with its credits; apply asks which screens it goes on. */
class WallpaperDetailFragment : NewsCategoryDialog(), ErrorListener {

    private lateinit var binding: FragmentDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a selected wallpaper the view stays unbound, with no credit, no listeners and no
        // image load.
        val wallpaper = viewModel.selectedWallpaper ?: return
        binding.errorScreen.errorListener = this
        val author = wallpaper.attribution ?: wallpaper.profile
        // The credit names the attribution, else the profile, else the provider. The provider line
        // is set only beneath a named author. For example, with no author and provider X, the
        // first line shows X through wp_images_by and the second line is cleared.
        if (author == null && wallpaper.provider == null) {
            ViewUtils.hide(binding.imagesBy.root)
        } else {
            binding.imagesBy.author.text = getString(R.string.wp_images_by, author ?: wallpaper.provider)
            binding.imagesBy.provider.text = if (author != null) wallpaper.provider else null
        }
        binding.applyButton.setOnClickListener { showApplySheet() }
        loadWallpaper()
    }

    private fun loadWallpaper() {
        val wallpaper = viewModel.selectedWallpaper ?: return
        ViewUtils.show(binding.progress)
        ViewUtils.hide(binding.applyButton)
        // NONE clears any earlier error, so a retry starts from a clean screen.
        binding.errorScreen.showError(ErrorType.NONE)
        loadImage(binding.image, wallpaper.imageLink, false, onLoaded = {
            ViewUtils.hide(binding.progress)
            ViewUtils.show(binding.applyButton)
        }, onError = {
            ViewUtils.hide(binding.progress)
            binding.errorScreen.showError(ErrorType.IMAGE_LOAD)
        })
    }

    private fun showApplySheet() {
        val sheet = BottomSheetWallpaperApplyBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        // Both screens is the bitwise OR of the two flags, so a single apply covers home and lock.
        val choices = mapOf(
            sheet.homeScreen to WallpaperManager.FLAG_SYSTEM,
            sheet.lockScreen to WallpaperManager.FLAG_LOCK,
            sheet.bothScreens to (WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
        )
        for ((choice, which) in choices) {
            choice.setOnClickListener {
                // The sheet closes before the view model applies the chosen flags.
                dialog.dismiss()
                viewModel.applyWallpaper(which)
            }
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    /**
     * The error screen's retry reloads the image.
     */
    override fun onErrorNavigation() {
        loadWallpaper()
    }
}
