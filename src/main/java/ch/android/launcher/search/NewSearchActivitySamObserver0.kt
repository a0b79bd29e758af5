package ch.android.launcher.search

/**
 * Wraps a one-argument function as a LiveData Observer that forwards each value to it. Equality
 * and hashing come from the wrapped function, so two wrappers around the same function are equal.
 */
private class NewSearchActivitySamObserver0(private val function: kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>) : androidx.lifecycle.Observer<kotlin.Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(t: kotlin.Any?)
        = function.invoke(t)

    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate() = function
}
