package widgetdata

/** What one widget shows: the weather, when a fetch succeeded, or the default view. */
data class WidgetUpdateData(
    val weather: WidgetWeatherUiData? = null,
    val isSuccess: Boolean = false,
)

data class WidgetWeatherUiData(
    val temperature: String,
    val unit: String,
    val description: String,
    val icon: Int,
    val city: String,
)
