package ch.android.launcher.search

import config.RemoteConfig

/**
 * Reads the enable_top_history_based_search_suggestion flag from RemoteConfig on every invocation.
 */
internal object NewSearchActivityShowHistoryBasedSearch2: kotlin.jvm.functions.Function0<Boolean> {
	override fun invoke() = RemoteConfig.getBoolean("enable_top_history_based_search_suggestion")
}
