package widgetdata

import com.welrovan.android.model.CustomNews

/**
 * A news category of the home-screen widget: [category] is the stored name, [primary] the topic
 * asked of the news server and [secondary] an optional narrower topic.
 */
open class NewsResult(val category: String, val primary: String, val secondary: String? = null) {

    /** The widget's category before the user picks one. */
    class Default : NewsResult(NewsResultFactory.TOP_NEWS, NewsResultFactory.TOP_NEWS)

    /** No category: the server's own mix. */
    class Empty : NewsResult("", "")

    override fun equals(other: Any?) = other is NewsResult && other.category == category
    override fun hashCode() = category.hashCode()
}

object NewsResultFactory {
    const val TOP_NEWS = "topnews"

    /** The categories the widget offers, in the order its category picker lists them. */
    val CATEGORIES = listOf(TOP_NEWS, "business", "entertainment", "sports", "technology", "health", "science")

    fun create(category: String): NewsResult =
        if (category == TOP_NEWS) NewsResult.Default() else NewsResult(category, category)
}

/** What one news widget shows: the fetched headlines, the one on show and the weather beside them. */
data class WidgetNewsData(
    val widgetId: Int,
    val newsList: List<CustomNews>,
    val weatherIconCode: Int?,
    val temperatureText: String?,
    var currentIndex: Int = 0,
)
