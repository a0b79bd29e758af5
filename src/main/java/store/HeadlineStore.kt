/*
 * A view model that only holds the headlines cache it was built with.
 */
package store

import androidx.lifecycle.ViewModel
import publishernews.HeadlinesCache

class HeadlineStore(val cache: HeadlinesCache) : ViewModel()
