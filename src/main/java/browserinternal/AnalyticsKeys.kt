package browserinternal

/** Property names of analytics events, looked up by their key ("type_tag_key" is "type_tag"). */
object AnalyticsKeys {

    @JvmStatic
    fun resolve(key: String): String = key.removeSuffix("_key")

    @JvmStatic
    fun getKey(key: String): String = resolve(key)
}
