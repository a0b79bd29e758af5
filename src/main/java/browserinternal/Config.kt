package browserinternal

import com.google.gson.Gson
import com.welrovan.android.App
import com.welrovan.android.analytics.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

typealias JsonParser = Gson

/**
 * The partner settings the type-tag request carries. The code names no type-tag host, so it is
 * reached as typetag.example through the base-URL setting.
 */
object Config {
    private const val BASE_URL = "https://typetag.example/"

    @JvmStatic
    fun baseUrl(): String = BASE_URL

    @JvmStatic
    fun productId(): String = App.getContext().packageName

    /** The query parameter a setting goes under: "affid_key" is sent as "affid". */
    @JvmStatic
    fun paramName(key: String): String = key.removeSuffix("_key")

    @JvmStatic
    fun affiliateId(): String = Utils.affiliateId

    @JvmStatic
    fun spectrumId(): String = Utils.spectrumText
}

/** The type-tag server's reply. */
class TypeTagResponse(
    val partnerTypeTag: String? = null,
    val hotwordTypeTag: String? = null,
    val searchUrl: String? = null
)

object DateFormatter {
    @JvmStatic
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(millis))
}
