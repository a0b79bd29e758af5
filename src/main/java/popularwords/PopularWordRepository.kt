/*
 * Turns the hot-words SDK's callback fetch into a suspend call returning a Result; each hotword
 * becomes a PopularWord with its keyword, redirect URL, type tag and impression URL.
 */
package popularwords

import com.android.hotwords.sdk.Hotword
import com.welrovan.android.hotwords.HotwordsSdk
import com.welrovan.android.hotwords.utils.HotwordsException
import com.welrovan.android.model.PopularWord
import com.welrovan.android.model.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Popular words for a placement, from the hot-words server. */
class PopularWordRepository {

    suspend fun fetchPopularWords(placementId: String, count: Int): Result<List<PopularWord>> =
        suspendCancellableCoroutine { cont ->
            HotwordsSdk.fetchHotwords(
                count,
                placementId,
                object : HotwordsSdk.HotwordsCallback {
                    override fun onKeywords(hotwords: ArrayList<Hotword>) {
                        val words = hotwords.map { PopularWord(it.keyword, it.redirectUrl, it.typeTag, it.impressionUrl) }
                        // An empty list counts as an error, so callers never get a successful
                        // empty result.
                        cont.resume(if (words.isEmpty()) Result.error(message = "No popular words") else Result.success(words))
                    }

                    override fun onException(exception: HotwordsException) {
                        // A failure resumes with an error Result instead of throwing; a null
                        // message falls back to a fixed text.
                        cont.resume(Result.error(message = exception.message ?: "Unable to fetch popular words"))
                    }
                },
            )
        }
}
