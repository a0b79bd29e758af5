package ch.android.launcher.search

import config.RemoteConfig

/**
 * Reads the chrome_custom_typing_popular_word_placement_id string from RemoteConfig on every
 * invocation.
 */
internal object NewSearchActivitySearchCustomChromeTypingPlacementId2: kotlin.jvm.functions.Function0<String> {
	override fun invoke() = RemoteConfig.getString("chrome_custom_typing_popular_word_placement_id")
}
