/*
 * Shows a full-screen error state for a given ErrorType, made of an image, an optional title, a
 * description and a group of tiles. The view stays hidden until showError picks a visible case.
 * Construction inflates the layout into this view, wires the action button and hides the view.
 * showError then fills the bound views from lazily loaded strings, and presses of the action
 * button are forwarded to errorListener.
 */
package com.welrovan.android.wallpapers.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.launcher3.R
import databinding.LayoutErrorScreenBinding
import listeners.ErrorListener
import model.ErrorType
import util.ViewUtils

class ErrorScreenView : ConstraintLayout {

    /**
     * Delegates with a default style attribute of 0, so both constructors share one setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, INITIAL_FLAG)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // The property initializers declared below still run before this body, so errorType is
        // already NONE here. The binding is set once and reused by every showError call.
        binding = LayoutErrorScreenBinding.inflate(LayoutInflater.from(context), this, true)
        binding.actionButton.setOnClickListener(::onErrorNavigationClick)
        ViewUtils.hide(this)
    }

    private val strNoNetworkTitle: String by lazy { context.getString(R.string.str_no_internet_title) }
    private val strNoNetworkDesc: String by lazy { context.getString(R.string.str_no_internet_desc) }
    private val strServerErrorTitle: String by lazy { context.getString(R.string.str_server_error_title) }
    private val strServerErrorDesc: String by lazy { context.getString(R.string.str_server_error_desc) }
    private val strImageLoadErrorDesc: String by lazy { context.getString(R.string.str_unable_to_load_image) }

    private var errorType: ErrorType = ErrorType.NONE

    private lateinit var binding: LayoutErrorScreenBinding

    /**
     * The network and server cases show the title again because the IMAGE_LOAD case hides it,
     * while NONE or any other type hides the whole view. For example, showError(IMAGE_LOAD)
     * followed by showError(SERVER) leaves the title and tiles visible again.
     */
    fun showError(errorType: ErrorType) {
        this.errorType = errorType
        when (errorType) {
            ErrorType.NO_INTERNET -> {
                binding.image.setImageResource(R.drawable.ic_no_network)
                binding.title.apply {
                    text = strNoNetworkTitle
                    ViewUtils.show(this)
                }
                binding.description.text = strNoNetworkDesc
                ViewUtils.show(binding.groupTiles)
                ViewUtils.show(this)
            }

            ErrorType.SERVER -> {
                binding.image.setImageResource(R.drawable.ic_server_error)
                binding.title.apply {
                    text = strServerErrorTitle
                    ViewUtils.show(this)
                }
                binding.description.text = strServerErrorDesc
                ViewUtils.show(binding.groupTiles)
                ViewUtils.show(this)
            }

            ErrorType.IMAGE_LOAD -> {
                binding.image.setImageResource(R.drawable.ic_image_load)
                ViewUtils.hide(binding.title)
                binding.description.text = strImageLoadErrorDesc
                ViewUtils.hide(binding.groupTiles)
                ViewUtils.show(this)
            }

            else -> ViewUtils.hide(this)
        }
    }

    var errorListener: ErrorListener? = null

    /**
     * Does nothing when no listener is set.
     */
    private fun onErrorNavigationClick(view: View) {
        errorListener?.onErrorNavigation()
    }

    companion object {
        private const val INITIAL_FLAG = 0
    }
}
