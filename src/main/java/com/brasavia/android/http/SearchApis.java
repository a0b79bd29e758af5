/*
 * Base of the search-engine backends. Subclasses supply suggestion and redirect lookups, and all
 * of them share one OkHttp client whose interceptor rewrites each request URL before it is sent.
 * fireGetCall runs tracking GETs on the shared Executor and reports to its ApiListener from that
 * pool's thread. fireExceptionEvent only writes a warning to the log.
 */
package com.brasavia.android.http;

import android.util.Log;

import com.brasavia.android.exceptions.NetworkException;
import com.brasavia.android.exceptions.SearchBoxException;
import com.brasavia.android.models.SearchApiResult;
import com.welrovan.android.util.ServerUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A search engine's suggestion and redirect calls. Every request of the backends goes through
 * {@link #client}, which sends it to the server the base-URL setting names.
 */
public abstract class SearchApis {

    private static final String TAG = "##SearchApis##";

    /**
     * Connect and read each time out after 10 seconds. A slower server surfaces as an IOException,
     * which callers wrap as NetworkException.
     */
    protected static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                String url = ServerUrl.of(request.url().toString());
                // The request is rebuilt with only its URL replaced; its method, headers and body
                // carry over.
                return chain.proceed(request.newBuilder().url(url).build());
            })
            .build();

    public abstract void getKeywordsFor(String keyword, ApiListener<ArrayList<String>> listener);

    public abstract void getRedirectionUrlFor(String keyword, String source, ApiListener<String> listener);

    @Deprecated
    public abstract void getRedirectionUrl(String key, ApiListener<SearchApiResult> listener);

    /**
     * Fires a GET (a tracking pixel) on the Executor; true for a 2xx reply.
     */
    public static void fireGetCall(String url, ApiListener<Boolean> listener) {
        Executor.get().execute(() -> {
            // The response is closed by try-with-resources, so its connection is released; the
            // body is never read.
            try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
                if (response.isSuccessful()) {
                    listener.onSuccess(true);
                } else {
                    // Any reply outside 2xx, for example 404, goes to onError with its status code
                    // in the message.
                    listener.onError(new SearchBoxException("non 2xx response " + response.code()));
                }
            } catch (IOException | IllegalArgumentException e) {
                listener.onError(new NetworkException(e));
            }
        });
    }

    public static void fireExceptionEvent(Thread thread, Throwable throwable) {
        Log.w(TAG, "search error on " + thread.getName(), throwable);
    }
}
