/*
 * Thin static wrappers over the FirebaseRemoteConfig singleton. Each key is read on demand, so a
 * value activated later shows up on the next call.
 */
package config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's reader of remote config values, typed as its callers use them. */
object RemoteConfig {

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    @JvmStatic
    fun getConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun getString(key: String): String = getConfig().getString(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = getConfig().getBoolean(key)

    @JvmStatic
    fun isEnabled(key: String): Boolean = getConfig().getBoolean(key)

    @JvmStatic
    fun getLong(key: String): Long = getConfig().getLong(key)

    /**
     * The value is stored as a long and narrowed with toInt, so values outside the Int range wrap.
     */
    @JvmStatic
    fun getInt(key: String): Int = getConfig().getLong(key).toInt()

    @JvmStatic
    fun getFloat(key: String): Float = getConfig().getDouble(key).toFloat()

    @JvmStatic
    fun getNumber(key: String): Number = getConfig().getDouble(key)

    @JvmStatic
    val isHotWordsDisabled: Boolean
        get() = !getConfig().getBoolean("is_hotwords_enabled")

    /** Fetches the latest values and activates them once fetched. */
    @JvmStatic
    fun refresh(): Task<Boolean> = getConfig().fetch(0L).onSuccessTask { getConfig().activate() }
}
