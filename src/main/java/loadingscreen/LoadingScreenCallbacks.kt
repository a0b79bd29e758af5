package loadingscreen

import android.app.Activity
import android.location.Location
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsWidgetLoader
import com.welrovan.android.homepagenews.ui.home.news_widget.NewsWidgetProvider
import com.welrovan.android.homepagenews.ui.widgetloader.LoadingScreenActivity
import com.welrovan.android.model.CustomNews
import viewmodel.NewsViewModel

/** The place (or its absence) found for the loading screen: loads the news for it. */
class WidgetCallback(private val activity: LoadingScreenActivity) : NewsWidgetLoader.LocationCallback {
    private val viewModel get() = ViewModelProvider(activity).get(NewsViewModel::class.java)

    override fun onLocation(location: Location) = viewModel.fetchNewsByLocation(location.latitude, location.longitude)

    override fun onLocationFailed() = viewModel.fetchNewsByLocation(null, null)
}

/** News arrived: the placed news widgets are asked to update and the loading screen is done. */
class ArticleObserver(private val activity: LoadingScreenActivity) : Observer<List<CustomNews>> {
    override fun onChanged(value: List<CustomNews>) {
        NewsWidgetProvider.requestUpdate(activity)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
