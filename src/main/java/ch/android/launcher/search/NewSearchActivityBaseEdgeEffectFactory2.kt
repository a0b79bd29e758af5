/*
 * No-argument function that builds a new BaseEdgeEffectFactory on every call.
 */
package ch.android.launcher.search

import base.BaseEdgeEffectFactory

internal object NewSearchActivityBaseEdgeEffectFactory2: kotlin.jvm.functions.Function0<BaseEdgeEffectFactory> {
	override fun invoke() = BaseEdgeEffectFactory()
}
