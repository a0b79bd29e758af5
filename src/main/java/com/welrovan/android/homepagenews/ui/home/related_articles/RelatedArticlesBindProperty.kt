/*
 * Exposes one RelatedArticlesAdapter's relatedArticles list as a bound mutable property reference,
 * with the getter signature getRelatedArticles()Ljava/util/List;. Reads and writes go straight to
 * that adapter's field.
 */
package com.welrovan.android.homepagenews.ui.home.related_articles

import com.welrovan.android.homepagenews.model.NewsFeed
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RelatedArticlesBindProperty(relatedArticlesAdapter : RelatedArticlesAdapter) : MutablePropertyReference0Impl(relatedArticlesAdapter,
    RelatedArticlesAdapter::class.java, "relatedArticles", "getRelatedArticles()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (receiver as RelatedArticlesAdapter).relatedArticles
    }

    /**
     * The incoming value is cast to List<NewsFeed> before it is stored. Anything else, null
     * included, fails the cast and leaves the adapter unchanged.
     */
    override fun set(value: Any?) {
        (receiver as RelatedArticlesAdapter).relatedArticles = value as List<NewsFeed>
    }
}
