package datasource

/** Outcome of one fetch: the value (which may be absent) or the error that stopped it. */
sealed class FetchResult<out T> {
    class Success<out T>(val value: T?) : FetchResult<T>()
    class Failure(val error: Exception) : FetchResult<Nothing>()

    fun isSuccess(): Boolean = this is Success

    fun successValue(): T? = (this as? Success)?.value

    companion object {
        inline fun <T> of(block: () -> T?): FetchResult<T> =
            try {
                Success(block())
            } catch (e: Exception) {
                Failure(e)
            }
    }
}

/** One source of a value, fetched on the caller's (background) thread. */
fun interface Fetcher<out T> {
    fun fetch(): FetchResult<T>
}
