/*
 * Runtime-retained javax.inject scope: a component annotated with it keeps one instance of each
 * binding marked with it.
 */
package com.welrovan.android.homepagenews.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragmentScope
