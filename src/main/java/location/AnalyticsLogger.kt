package location

import preferences.PreferenceStore

/** The last place the news widget loader found (written by NewsWidgetLoader), or null before any. */
object AnalyticsLogger {
    const val KEY_LATITUDE = "news_widget_latitude"
    const val KEY_LONGITUDE = "news_widget_longitude"

    fun getLatitude(): Double? = PreferenceStore.getString(KEY_LATITUDE, null)?.toDoubleOrNull()

    fun getLongitude(): Double? = PreferenceStore.getString(KEY_LONGITUDE, null)?.toDoubleOrNull()
}
