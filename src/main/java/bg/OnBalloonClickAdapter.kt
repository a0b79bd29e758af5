package bg

import android.view.View
import com.skydoves.balloon.OnBalloonClickListener

/** A balloon click listener running [block]. */
class OnBalloonClickAdapter(private val block: (View) -> Unit) : OnBalloonClickListener {
    override fun onBalloonClick(view: View) = block(view)
}
