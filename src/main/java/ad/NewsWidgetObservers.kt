package ad

import android.view.View
import com.skydoves.balloon.Balloon
import com.welrovan.android.homepagenews.ui.home.news_widget.CustomNewsWidgetView
import com.welrovan.android.model.CustomNews

/** Headlines arrived: the widget shows the current one, or its error view when there are none. */
class NewsListObserver(private val widget: CustomNewsWidgetView) : (List<CustomNews>) -> Unit {
    override fun invoke(value: List<CustomNews>) = if (value.isEmpty()) widget.showError() else widget.showNews()
}

/** Loading failed: the widget shows its error view. */
class NewsErrorObserver(private val widget: CustomNewsWidgetView) : (String) -> Unit {
    override fun invoke(value: String) = widget.showError()
}

/** A click on the widget's "remove" balloon: the widget's host removes it. */
class BalloonSetupListener(private val widget: CustomNewsWidgetView, private val builder: Balloon.Builder) : (View) -> Unit {
    override fun invoke(view: View) {
        widget.widgetSetupListener.onRemoveWidget(widget)
    }
}
