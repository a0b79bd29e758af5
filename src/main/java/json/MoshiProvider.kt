package json

import com.squareup.moshi.Moshi

/** The app's one Moshi; the checked-in *JsonAdapter classes are found through their @JsonClass models. */
object MoshiProvider {
    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    fun get(): Moshi = moshi
}
