/*
 * Declares a single no-argument callback for implementers to run when an ad is clicked.
 */
package com.welrovan.android.homepagenews.helper

interface OnAdClickListener{
    fun onAdClick()
}
