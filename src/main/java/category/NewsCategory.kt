package category

/** News categories; [category] is the name the news server knows. */
enum class NewsCategory(val category: String) {
    FOLLOWING("following"),
    US_NEWS("us"),
    WORLD("world"),
    BUSINESS("business"),
    TECHNOLOGY("technology"),
    ENTERTAINMENT("entertainment"),
    SPORTS("sports");

    companion object {
        /** The categories shown as headline tabs. */
        fun headlineCategories() = values().filter { it != FOLLOWING }
    }
}
