/*
 * Runs a callback once on the view's next global layout and then unregisters the listener. A null
 * view registers nothing.
 */
package com.android.launcher3.util

import android.view.View
import android.view.ViewTreeObserver

inline fun View?.doOnLayout(crossinline runnable: () -> Unit) =
    this?.run {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@run.viewTreeObserver.removeOnGlobalLayoutListener(this)
                runnable()
            }
        })
    }
