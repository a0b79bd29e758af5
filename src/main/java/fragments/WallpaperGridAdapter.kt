/*
 * Turns any item type into grid tiles through the given title, thumbnail and click functions, so
 * categories and wallpapers share it. setItems replaces the whole list and redraws it. When ads
 * are on and the list is longer than AD_POSITION, one ad row is added, and every row after it
 * shifts by one.
 */
package fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.NewsCategoryDialog
import com.welrovan.android.ads.AdHelper
import config.RemoteConfig
import wallpaperbinding.AdapterAdItemBinding
import wallpaperbinding.AdapterGridItemBinding

/**
 * The tiles of a wallpaper screen: a thumbnail and a title each. Where ads are on, one ad row
 * stands at [AD_POSITION]; it is left for the ad loader to fill.
 */
class WallpaperGridAdapter<T>(
    private val fragment: NewsCategoryDialog,
    private val title: (T) -> String,
    private val thumb: (T) -> String,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<T> = emptyList()

    /**
     * This is decided once, when the adapter is constructed, from the ad helper and the remote
     * flag.
     */
    private val withAd = AdHelper.shouldShowAd(AD_UNIT, RemoteConfig.getBoolean(AD_ENABLED_KEY))

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * With four items or fewer there is no slot for the ad, so none is shown.
     */
    private fun hasAd() = withAd && items.size > AD_POSITION

    /**
     * For example, 10 items with ads give 11 rows.
     */
    override fun getItemCount() = items.size + if (hasAd()) 1 else 0

    override fun getItemViewType(position: Int) = if (hasAd() && position == AD_POSITION) TYPE_AD else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_AD) AdHolder(AdapterAdItemBinding.inflate(inflater, parent, false))
        else ItemHolder(AdapterGridItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows get no data here.
        if (holder !is ItemHolder) return
        // Rows after the ad map back one item. For example, position 5 shows items[4], while
        // position 3 shows items[3].
        val item = items[if (hasAd() && position > AD_POSITION) position - 1 else position]
        holder.binding.title.text = title(item)
        holder.binding.root.setOnClickListener { onClick(item) }
        fragment.loadImage(holder.binding.thumbnail, thumb(item), true)
    }

    class ItemHolder(val binding: AdapterGridItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AdHolder(val binding: AdapterAdItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val AD_UNIT = "wallpaper_list_native"
        const val AD_ENABLED_KEY = "wallpaper_ad_enabled"
        private const val AD_POSITION = 4
        private const val TYPE_ITEM = 0
        private const val TYPE_AD = 1
    }
}
