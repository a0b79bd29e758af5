/*
 * Pairs popular words with the time they were last fetched.
 */
package ch.android.launcher.fake_notification

import androidx.annotation.Keep
import com.welrovan.android.model.PopularWord

@Keep
data class CustomPopularWord(
    var popularWords: List<PopularWord>
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; starts at -1.
     */
    var lastFetchTime: Long = -1L
}
