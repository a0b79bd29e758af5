/*
 * Builds a client from a builder that is given an HttpInterceptor, wraps it with the okhttp3
 * integration class and registers the result with the image registry.
 */
package com.welrovan.android.homepagenews.api

import android.content.Context
import com.bumptech.glide.c_2
import com.bumptech.glide.integration.okhttp3.b_2
import com.bumptech.glide.l_2
import em.x_2
import network.HttpInterceptor
import x4.a_2

/**
 * Glide module
 */
class AppGlideModule : a_2() {

    override fun b(context: Context, glide: c_2, registry: l_2) {
        val builder = x_2.a_2()
        builder.a(HttpInterceptor())
        val client = x_2(builder)

        registry.h(b_2.a_2(client))
    }
}
