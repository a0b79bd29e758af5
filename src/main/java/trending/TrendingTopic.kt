package trending

/** A topic many people are reading about now, with its trend score. */
data class TrendingTopic(val name: String, val score: Double)

/** Asks for the [count] top trending topics. */
data class TrendingTopicRequest(val count: Int)
