/*
 * Holds a list of sponsored apps and binds each one's title and description into a row. The host
 * drives it by passing Action objects to dispatch. Pause and resume only flip isPaused, while
 * destroy empties the list through setAds.
 */
package browserinternal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.R

/** The list of sponsored apps; the host forwards its lifecycle so loaded ads can be released. */
class AppsAdapter : RecyclerView.Adapter<AppsAdapter.AppViewHolder>() {

    /**
     * A closed set of lifecycle signals, so the when in dispatch covers every case without an
     * else.
     */
    sealed class Action
    object PauseAction : Action()
    object ResumeAction : Action()
    object DestroyAction : Action()

    private val apps = ArrayList<SponsoredApp>()
    var isPaused = false
        private set

    /**
     * Replaces the whole list and redraws every row, so an empty list clears every row from the
     * screen.
     */
    fun setAds(sponsoredApps: List<SponsoredApp>) {
        apps.clear()
        apps.addAll(sponsoredApps)
        notifyDataSetChanged()
    }

    fun dispatch(action: Action) {
        when (action) {
            PauseAction -> isPaused = true
            ResumeAction -> isPaused = false
            // Emptying through setAds also redraws, so no stale rows remain after destroy.
            DestroyAction -> setAds(emptyList())
        }
    }

    override fun getItemCount() = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sponsored_app, parent, false))

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        holder.title.text = app.title
        holder.description.text = app.description
    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvAppTitle)
        val description: TextView = view.findViewById(R.id.tvAppDescription)
    }
}
