package di

import android.app.Application
import datasource.WeatherDataSourceProvider

/** One weather data source for all widget updates of the process. */
object WidgetDataSource {
    @Volatile
    private var provider: WeatherDataSourceProvider? = null

    fun provide(application: Application): WeatherDataSourceProvider? =
        provider ?: synchronized(this) {
            provider ?: WeatherDataSourceProvider(application).also { provider = it }
        }
}
