/*
 * RecyclerView asks this factory for the effect of each edge it over-scrolls; every direction gets
 * a new effect tinted from the colour resource of the list's context.
 */
package base

import android.widget.EdgeEffect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R

/** Over-scroll glow in the app's accent colour. */
open class BaseEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
        EdgeEffect(view.context).apply { color = ContextCompat.getColor(view.context, R.color.colorAccent) }
}
